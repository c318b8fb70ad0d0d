package com.solranor.fsfbase.schoolbus.travel.view;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Resolves an img src in the HTML as the name of a drawable resource in the app package. The src
 * must match an existing drawable.
 */
class HtmlImageGetter implements Html.ImageGetter {

    final TravelListView view;

    HtmlImageGetter(TravelListView v) {
        view = v;
    }

    @Override
    public Drawable getDrawable(String source) {
        // *** Recupera o id do drawable pelo nome
        int id = view.activity.getResources().getIdentifier(source, "drawable", view.activity.getPackageName());

        // *** Cria o Drawable
        Drawable d = view.activity.getResources().getDrawable(id);

        // *** Muda as configurações o tamanho do drawable.
        d.setBounds(0, 0, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);

        // The drawable is drawn at half its intrinsic size. For example, 96x96 becomes 48x48.
        return d;
    }
}
