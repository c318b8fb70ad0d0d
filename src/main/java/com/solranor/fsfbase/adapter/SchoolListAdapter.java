package com.solranor.fsfbase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solranor.fsfbase.beans.SchoolsBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

/**
 * The schools the search found, one card each; a tap reports the card's position.
 */
public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.SchoolHolder> {

    private ArrayList<SchoolsBeans> schools;
    private final Context context;
    private SchoolListListener listener;

    public interface SchoolListListener {
        void onSchoolClicked(View view, int position);
    }

    public SchoolListAdapter(ArrayList<SchoolsBeans> schools, Context context) {
        this.schools = schools;
        this.context = context;
    }

    public void setListener(SchoolListListener listener) {
        this.listener = listener;
    }

    public void setSchools(ArrayList<SchoolsBeans> schools) {
        this.schools = schools;
    }

    @NonNull
    @Override
    public SchoolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SchoolHolder(LayoutInflater.from(context).inflate(R.layout.item_school, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolHolder holder, int position) {
        holder.name.setText(schools.get(position).getNome());
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    class SchoolHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;

        SchoolHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_school_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onSchoolClicked(view, getAdapterPosition());
            }
        }
    }
}
