/*
 * Plain enum of three image kinds with no fields or methods.
 */
package com.br.dornelin.Enums;

public enum TipoImagem {

    FOTO, COMPROVANTEENDERECO, DOCUMENTO

}
