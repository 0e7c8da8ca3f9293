/*
 * Holds photo details in memory: a document id, a name, a date, an order number, content Uris for
 * the image and its thumbnail, and an integration flag. It implements IBaseClass but returns a
 * null table name, an empty column array and null content values, so it supplies nothing for
 * storing itself as a row.
 */
package com.br.dornelin.Entities;

import android.content.ContentValues;
import android.net.Uri;

import java.util.Date;

public class Foto implements IBaseClass {

    private Long id_DocumentoSistema;
    private Date data;
    private String nome;
    private Uri uri;
    private Uri uriThumb;
    private int Ordem;
    private Boolean tp_Integrado;


    /**
     * Leaves uriThumb and tp_Integrado null; set them through their setters.
     */
    public Foto(long id_DocumentoSistema, String nome, Date data, Uri uri, int Ordem) {



        this.id_DocumentoSistema = id_DocumentoSistema;
        this.nome = nome;
        this.data = data;
        this.uri = uri;
        this.Ordem = Ordem;
    }

    public void setOrdem(int Ordem){
        this.Ordem = Ordem;
    }
    public int getOrdem(){
        return Ordem;
    }

    public Uri getUri () {
        return uri;
    }
    public void setUri (Uri uri) {
        this.uri = uri;
    }

    public Date getData () {
        return data;
    }
    public void setData (Date data) {
        this.data = data;
    }

    public String getNome () {
        return nome;
    }
    public void setNome (String nome) {
        this.nome = nome;
    }

    /**
     * The Long field is unboxed to long, so after the no-arg constructor, call
     * setId_DocumentoSistema before this, or a NullPointerException follows.
     */
    public long getId_DocumentoSistema () {
        return id_DocumentoSistema;
    }

    public void setId_DocumentoSistema (long id_DocumentoSistema) {
        this.id_DocumentoSistema = id_DocumentoSistema;
    }

    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public String[] getColumns() {
        return new String[0];
    }

    /**
     * The empty body still declares Exception, so every caller of this constructor must catch or
     * rethrow it.
     */
    public Foto() throws Exception {

    }

    public Uri getUriThumb() {
        return uriThumb;
    }

    public void setUriThumb(Uri uriThumb) {
        this.uriThumb = uriThumb;
    }

    /**
     * Null until setTp_Integrado is called, since no constructor sets it.
     */
    public Boolean getTp_Integrado() {
        return tp_Integrado;
    }

    public void setTp_Integrado(Boolean tp_Integrado) {
        this.tp_Integrado = tp_Integrado;
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }
}
