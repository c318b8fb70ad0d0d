/*
 * Mirrors the nested reply one object per level, so a caller reads the status through
 * getRetorno().getInfoRetorno().getIdRetorno() and the schools through
 * getRetorno().getInformacao().getEscola().
 */
package com.solranor.fsfbase.beans;

import java.util.ArrayList;

/**
 * The school search's answer: retorno.infoRetorno.idRetorno 0 and a page of schools.
 */
public class GetSchoolJson {

    private Retorno retorno;

    public Retorno getRetorno() { return retorno; }

    public static class Retorno {
        private InfoRetorno infoRetorno;
        private Informacao informacao;

        public InfoRetorno getInfoRetorno() { return infoRetorno; }
        public Informacao getInformacao() { return informacao; }
    }

    public static class InfoRetorno {
        /**
         * A primitive int, so a reply without this key reads as 0, the same value the class
         * comment gives for a good answer.
         */
        private int idRetorno;

        public int getIdRetorno() { return idRetorno; }
    }

    public static class Informacao {
        private ArrayList<SchoolsBeans> escola;

        public ArrayList<SchoolsBeans> getEscola() { return escola; }
        /**
         * The only setter in the reply, so the school list can be replaced after parsing.
         */
        public void setEscola(ArrayList<SchoolsBeans> escola) { this.escola = escola; }
    }
}
