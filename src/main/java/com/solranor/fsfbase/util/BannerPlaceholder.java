/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solranor.fsfbase.util;

class BannerPlaceholder {
}
