package com.br.dornelin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start (README): the Delivery API stand-in, then Delivery under Robolectric, printing what
 * its screen shows. Left out of the test run; run it with {@code mvn -q test -Dtest=Start}.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        Delivery delivery = startDelivery();
        System.out.println("Delivery API stand-in: " + server.getBaseUrl());
        System.out.println("Action bar: " + delivery.getActionBar().getTitle() + " / " + delivery.getActionBar().getSubtitle());
        print(delivery.findViewById(R.id.container));
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // getResourceEntryName throws for NO_ID, so views without an id print an empty name.
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            // An empty EditText prints its hint in parentheses. Other TextViews print their text
            // even when it is empty.
            String shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + " " + name + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
