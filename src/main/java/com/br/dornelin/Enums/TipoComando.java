/*
 * Plain enum of command kinds with no fields or methods; NENHUM is first, ordinal 0.
 */
package com.br.dornelin.Enums;

public enum TipoComando {
        NENHUM,
        ENVIARDADOSMANIFESTO,
        ENVIARDADOSMANIFESTOITEM,
        ENVIARIMAGENS,
        ENVIARLOCALIZACAO,
        ENVIARLOGERRO, OBTERMANIFESTO, OBTERLISTAMANIFESTOPORMOTORISTA, ANALISARMANIFESTOSFINALIZADOS,
        FINALIZARMANIFESTO
    }
