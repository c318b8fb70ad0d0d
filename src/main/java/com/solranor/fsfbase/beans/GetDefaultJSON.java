package com.solranor.fsfbase.beans;

/**
 * Gson-mapped reply that carries only the return block, under the name the app screens use; the
 * same reply as the library's.
 */
public class GetDefaultJSON extends com.galraria.fsf_library.Beans.Gson.GetDefaultJSON {
}
