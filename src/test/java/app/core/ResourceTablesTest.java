/*
 * Pairs each constant table with the R inner class for the same resource type and compares every
 * public static int the two share by name. A type R lacks, or a name only the table has, is
 * skipped rather than failed.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solranor.fsfmaplebearcampogrande.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/**
 * The constant tables name resources by number: each name that R holds too must have the same
 * number there, or the code would show another resource than the one it names.
 */
public class ResourceTablesTest {

    @Test
    public void everyTableNameInRHasTheTableNumber() throws Exception {
        Object[][] tables = {
            {ViewIds.class, "id"}, {StringResources.class, "string"}, {ColorRes.class, "color"},
            {DrawableRes.class, "drawable"}, {FontRes.class, "font"}, {CallMessageResources.class, "raw"},
        };
        int compared = 0;
        for (Object[] table : tables) {
            Class<?> type;
            try {
                // Builds the nested class name, for example R$string, because R holds each
                // resource type as an inner class.
                type = Class.forName(R.class.getName() + "$" + table[1]);
            } catch (ClassNotFoundException none) {
                continue;
            }
            for (Field field : ((Class<?>) table[0]).getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
                Field inR;
                try {
                    inR = type.getField(field.getName());
                } catch (NoSuchFieldException absent) {
                    continue;
                }
                // The message names the resource as type/name, so a failure points straight at the
                // mismatched constant.
                assertEquals(table[1] + "/" + field.getName(), field.getInt(null), inR.getInt(null));
                compared++;
            }
        }
        // Fails if every comparison was skipped, so a wrong R or empty tables cannot pass
        // unnoticed.
        assertTrue(compared > 0);
    }
}
