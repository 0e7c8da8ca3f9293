/*
 * Plain data holder with three fields, exposed through getters and setters with no logic of its
 * own.
 */
package com.br.dornelin.Entities;

public class ManifestoItemVolume extends BaseClass {

    private Long id_manifestoItemVolume;
    private Long nr_Volume;
    /**
     * Unlike the other two fields, this is a primitive long, so it defaults to 0 rather than null.
     * The no-argument and one-argument constructors both leave it at 0.
     */
    private long id_ManifestoItem;

    public ManifestoItemVolume() {
    }

    public ManifestoItemVolume(Long id_manifestoItemVolume) {
        this.id_manifestoItemVolume = id_manifestoItemVolume;
    }

    public ManifestoItemVolume(Long id_manifestoItemVolume, Long nr_Volume, long id_ManifestoItem) {
        this.id_manifestoItemVolume = id_manifestoItemVolume;
        this.nr_Volume = nr_Volume;
        this.id_ManifestoItem = id_ManifestoItem;
    }

    public Long getId_manifestoItemVolume() {
        return id_manifestoItemVolume;
    }

    public void setId_manifestoItemVolume(Long id_manifestoItemVolume) {
        this.id_manifestoItemVolume = id_manifestoItemVolume;
    }

    public Long getNr_Volume() {
        return nr_Volume;
    }

    public void setNr_Volume(Long nr_Volume) {
        this.nr_Volume = nr_Volume;
    }

    public long getId_ManifestoItem() {
        return id_ManifestoItem;
    }

    public void setId_ManifestoItem(long id_ManifestoItem) {
        this.id_ManifestoItem = id_ManifestoItem;
    }

}
