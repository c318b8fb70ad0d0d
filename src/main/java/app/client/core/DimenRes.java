/*
 * Copies one dimension id from the generated R class so other packages can name it without
 * importing R.
 */
package app.client.core;

import com.solranor.fsfmaplebearcampogrande.R;

/**
 * Dimension resource ids the pickup-history list names.
 */
public class DimenRes {
    public static final int size_list_NoticeRecord_minimunHeight = R.dimen.size_list_NoticeRecord_minimunHeight;
}
