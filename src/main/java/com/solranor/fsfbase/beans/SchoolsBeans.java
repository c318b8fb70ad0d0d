/*
 * Read-only school entry whose fields map by name to the reply's keys, which is why document_name
 * keeps its underscore. Both int codes read as 0 when the reply leaves them out.
 */
package com.solranor.fsfbase.beans;

/**
 * A school of the school search. tipoEscola 1 is a school with its own store app;
 * tipoSingleSignOn 3 is the step-by-step login.
 */
public class SchoolsBeans {

    private int tipoEscola;
    private String nome;
    private String endereco;
    private String codigo;
    private int tipoSingleSignOn;
    private String document_name;

    public int getTipoEscola() { return tipoEscola; }
    public String getNome() { return nome; }
    public String getEndereco() { return endereco; }
    public String getCodigo() { return codigo; }
    public int getTipoSingleSignOn() { return tipoSingleSignOn; }
    public String getDocument_name() { return document_name; }
}
