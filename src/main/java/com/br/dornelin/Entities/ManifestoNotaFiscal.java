/*
 * Holds the fields of one ManifestoNotaFiscal record: a text number, weight and value as Double, a
 * volume count, a Long id_Movimento reference and a primitive id_ManifestoItem link. Every field
 * except id_ManifestoItem can be null; that one defaults to 0 when it is not set.
 */
package com.br.dornelin.Entities;

public class ManifestoNotaFiscal extends BaseClass {

    private Long id_ManifestoNotaFiscal;
    private String nr_NotaFiscal;
    private Double kg_Mercadoria;
    private Long qt_Volume;
    private Double vl_NotaFiscal;
    private Long id_Movimento;
    /**
     * As a primitive it can never be null. The no-argument and key-only constructors leave it at
     * 0, which looks like a real link value rather than a missing one.
     */
    private long id_ManifestoItem;

    public ManifestoNotaFiscal() {
    }

    /**
     * Only the key is set; the other reference fields start as null and id_ManifestoItem as 0.
     */
    public ManifestoNotaFiscal(Long id_ManifestoNotaFiscal) {
        this.id_ManifestoNotaFiscal = id_ManifestoNotaFiscal;
    }

    /**
     * id_ManifestoItem is a primitive long, so a caller passing a null Long here gets a
     * NullPointerException during unboxing.
     */
    public ManifestoNotaFiscal(Long id_ManifestoNotaFiscal, String nr_NotaFiscal, Double kg_Mercadoria, Long qt_Volume, Double vl_NotaFiscal, Long id_Movimento, long id_ManifestoItem) {
        this.id_ManifestoNotaFiscal = id_ManifestoNotaFiscal;
        this.nr_NotaFiscal = nr_NotaFiscal;
        this.kg_Mercadoria = kg_Mercadoria;
        this.qt_Volume = qt_Volume;
        this.vl_NotaFiscal = vl_NotaFiscal;
        this.id_Movimento = id_Movimento;
        this.id_ManifestoItem = id_ManifestoItem;
    }

    public Long getId_ManifestoNotaFiscal() {
        return id_ManifestoNotaFiscal;
    }

    public void setId_ManifestoNotaFiscal(Long id_ManifestoNotaFiscal) {
        this.id_ManifestoNotaFiscal = id_ManifestoNotaFiscal;
    }

    public String getNr_NotaFiscal() {
        return nr_NotaFiscal;
    }

    public void setNr_NotaFiscal(String nr_NotaFiscal) {
        this.nr_NotaFiscal = nr_NotaFiscal;
    }

    public Double getKg_Mercadoria() {
        return kg_Mercadoria;
    }

    public void setKg_Mercadoria(Double kg_Mercadoria) {
        this.kg_Mercadoria = kg_Mercadoria;
    }

    public Long getQt_Volume() {
        return qt_Volume;
    }

    public void setQt_Volume(Long qt_Volume) {
        this.qt_Volume = qt_Volume;
    }

    public Double getVl_NotaFiscal() {
        return vl_NotaFiscal;
    }

    public void setVl_NotaFiscal(Double vl_NotaFiscal) {
        this.vl_NotaFiscal = vl_NotaFiscal;
    }

    public Long getId_Movimento() {
        return id_Movimento;
    }

    public void setId_Movimento(Long id_Movimento) {
        this.id_Movimento = id_Movimento;
    }

    public long getId_ManifestoItem() {
        return id_ManifestoItem;
    }

    /**
     * Taking a primitive keeps the rule that this field always holds some number.
     */
    public void setId_ManifestoItem(long id_ManifestoItem) {
        this.id_ManifestoItem = id_ManifestoItem;
    }

}
