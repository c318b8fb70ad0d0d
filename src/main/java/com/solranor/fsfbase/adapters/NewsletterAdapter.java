package com.solranor.fsfbase.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solranor.fsfbase.beans.BulletinBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

/**
 * Rows of the newsletter list: one title per bulletin.
 */
public class NewsletterAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<BulletinBeans> bulletins;

    public NewsletterAdapter(Activity activity, ArrayList<BulletinBeans> bulletins) {
        this.activity = activity;
        this.bulletins = bulletins;
    }

    @Override
    public int getCount() {
        return bulletins.size();
    }

    @Override
    public BulletinBeans getItem(int position) {
        return bulletins.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.newsletter_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_newsletter_title)).setText(bulletins.get(position).getTitle());
        return convertView;
    }
}
