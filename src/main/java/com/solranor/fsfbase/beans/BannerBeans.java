package com.solranor.fsfbase.beans;

/**
 * The banner of v1/banner/getBanner, under the name the app screens' session keeps it; the same
 * bean as the library's.
 */
public class BannerBeans extends com.galraria.fsf_library.Beans.Beans.BannerBeans {
}
