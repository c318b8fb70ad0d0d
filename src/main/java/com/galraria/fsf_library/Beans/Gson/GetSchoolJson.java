/*
 * Read-only holder of the parsed school-search reply: no code here assigns a field, so each getter
 * returns what parsing stored. A part absent from the reply comes back null, so callers check
 * getRetorno and getInformacao before reading the URL; an absent idRetorno stays 0.
 */
package com.galraria.fsf_library.Beans.Gson;

/**
 * Reply of the school search (getSchools/searchSchools) as the SDK login reads it:
 * retorno.infoRetorno.idRetorno (0 = found) and retorno.informacao.endereco, the school's URL.
 */
public class GetSchoolJson {

    private Retorno retorno;

    public Retorno getRetorno() {
        return retorno;
    }

    public static class Retorno {
        private InfoRetorno infoRetorno;
        private Informacao informacao;

        public InfoRetorno getInfoRetorno() {
            return infoRetorno;
        }

        public Informacao getInformacao() {
            return informacao;
        }
    }

    public static class InfoRetorno {
        private int idRetorno;

        public int getIdRetorno() {
            return idRetorno;
        }
    }

    public static class Informacao {
        private String endereco;

        public String getEndereco() {
            return endereco;
        }
    }
}
