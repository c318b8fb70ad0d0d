/*
 * Adapts a list of notice records to a ListView, with each row showing the record's guardian and
 * its date text. The adapter keeps the caller's list itself, so getCount and getView read whatever
 * the list holds at the time of each call.
 */
package app.client.core.feature.notice.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.client.core.DimenRes;
import app.core.LayoutRes;
import app.core.ViewIds;

import com.galraria.fsf_library.Beans.Beans.NoticeRecordsBeans;

import java.util.ArrayList;

public class NoticeRecordAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<NoticeRecordsBeans> records;
    private final LayoutInflater inflater;


    public NoticeRecordAdapter(Context context, ArrayList<NoticeRecordsBeans> records) {
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the record, and getItemId does the same, so callers must index
        // the list themselves to get a record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A recycled view is never reused; a new row is always inflated.
        if (convertView == null) {
            // With no recycled view, the row is inflated without a parent. With one, it is
            // inflated against parent without attaching, so the parent's layout params apply only
            // in that branch.
            view = inflater.inflate(LayoutRes.item_notice_record, null);
        } else {
            view = LayoutInflater.from(context.getApplicationContext()).
                    inflate(LayoutRes.item_notice_record, parent, false);
        }

        TextView textGuardian = view.findViewById(ViewIds.tv_titulo);
        textGuardian.setText(records.get(position).getGuardian());
        // getDimension gives a float in pixels, and the cast truncates it to a whole pixel count
        // for the minimum height.
        textGuardian.setMinimumHeight(((int) context.getResources().getDimension
                (DimenRes.size_list_NoticeRecord_minimunHeight)));
        TextView textDate = view.findViewById(ViewIds.tv_data);
        textDate.setText(records.get(position).getDateTimeZone());

        return view;
    }
}
