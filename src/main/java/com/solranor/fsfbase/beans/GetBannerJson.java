package com.solranor.fsfbase.beans;

/**
 * Gson-mapped reply of v1/banner/getBanner: the return block (0 = a banner came) and the banner.
 */
public class GetBannerJson {

    private GetDefaultJSON.InfoReturn infoReturn;
    private Info info;

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public Info getInfo() {
        return info;
    }


    public static class Info {
        private BannerBeans banner;

        public BannerBeans getBanner() {
            return banner;
        }
    }
}
