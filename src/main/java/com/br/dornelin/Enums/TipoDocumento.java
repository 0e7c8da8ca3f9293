/*
 * Document kinds, each pairing a label from toString with an integer code from 0 to 5; with no
 * getter, only the label is readable outside.
 */
package com.br.dornelin.Enums;

public enum TipoDocumento {

    NENHUM("", 0),
    ENTREGA("Entrega",1),
    COLETA("Coleta", 2),
    AWB("AWB", 3),
    CTRC("CTRC", 4),
    TG30("TG 30", 5);

    private String stringValue;
    private int intValue;

    private TipoDocumento(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    @Override
    public String toString() {
        return stringValue;
    }


}
