/*
 * Binds each guardian in the list to an authorization row. Each row gets name, document and email
 * text, a photo loaded with Glide, and controls whose visibility depends on the guardian's photo
 * status and on whether the row is the logged-in guardian's own. The add-photo button opens the
 * photo screen through AddPhotoClickListener. The trash button goes through RemoveClickListener to
 * a RemoveRequestCallback such as GuardianListFragment, whose answer decides whether the row shows
 * a spinner. The viewMode passed in can hide the trash area on every row.
 */
package app.guardian.list.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.core.DrawableRes;
import app.core.LayoutRes;
import app.core.ViewIds;

import com.bumptech.glide.RequestBuilder;
import com.galraria.fsf_library.Beans.Beans.GuardianBeans;
import com.galraria.fsf_library.Utils.Others.FontAwesomeTextView;

import java.util.ArrayList;

public class GuardianListAdapter extends BaseAdapter {
    final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<GuardianBeans> guardians;
    /**
     * With value 2 every row hides its trash area; any other value hides it only on the logged-in
     * guardian's own row.
     */
    private final int viewMode;
    /**
     * Package-visible for RemoveClickListener, which calls it on each trash tap.
     */
    final RemoveRequestCallback callback;

    public GuardianListAdapter(Context context, ArrayList<GuardianBeans> bs,final RemoveRequestCallback callback, int viewMode) {
        this.context = context;
        this.guardians = bs;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.viewMode = viewMode;
    }

    @Override
    public int getCount() {
        return guardians.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the guardian bean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int pos, View inView, ViewGroup parent) {
        // Both branches inflate a new row from the layout, so each row starts from the layout's
        // default visibilities; that is why the trash area below only ever needs hiding.
        if (inView == null) {

            inView = inflater.inflate(LayoutRes.item_authorizations, null);
        } else {
            inView = LayoutInflater.from(context.getApplicationContext()).inflate(LayoutRes.item_authorizations, parent, false);
        }

        final TextView nome = inView.findViewById(ViewIds.tv_nome);
        nome.setText(guardians.get(pos).getName());

        final TextView documento = inView.findViewById(ViewIds.tv_documento);
        documento.setText(guardians.get(pos).getDoc());

        final TextView email = inView.findViewById(ViewIds.tv_email);
        email.setText(guardians.get(pos).getEmail());

        final ImageButton bt_trocarFoto = inView.findViewById(ViewIds.bt_trocarFoto);
        bt_trocarFoto.setOnClickListener(new AddPhotoClickListener(this));

        final ImageView foto = inView.findViewById(ViewIds.iv_foto);

        final TextView tv_instPhoto = inView.findViewById(ViewIds.tv_insertPhoto);
        final TextView tv_statusFoto = inView.findViewById(ViewIds.tv_statusFoto);

        // Status -1 or 1 shows the full entry: photo, email and document, with no add-photo
        // button, insert-photo prompt or status text.
        if (guardians.get(pos).getStatusPhoto() == -1 || guardians.get(pos).getStatusPhoto() == 1) {
            foto.setVisibility(View.VISIBLE);

            bt_trocarFoto.setVisibility(View.GONE);
            tv_instPhoto.setVisibility(View.GONE);
            tv_statusFoto.setVisibility(View.GONE);

            email.setVisibility(View.VISIBLE);
            documento.setVisibility(View.VISIBLE);
        } else {
            // Status 2 keeps the photo and shows the status text instead of the contact details.
            if (guardians.get(pos).getStatusPhoto() == 2) {

                bt_trocarFoto.setVisibility(View.GONE);
                tv_instPhoto.setVisibility(View.GONE);
                foto.setVisibility(View.VISIBLE);
                tv_statusFoto.setVisibility(View.VISIBLE);

            } else {
                // The photo upload sends the logged-in guardian's photo, so only that guardian's
                // row offers the add-photo button.
                bt_trocarFoto.setVisibility(guardians.get(pos).getId().equals(AppState.getInstance().getOrLoadUserBeans(context).getGuardianID()) ? View.VISIBLE : View.GONE);
                tv_instPhoto.setVisibility(View.VISIBLE);
                foto.setVisibility(View.GONE);
                tv_statusFoto.setVisibility(View.GONE);

            }
            // Every status other than -1 and 1 hides email and document, so those rows show only
            // the name with either the photo and status text or the insert-photo prompt.
            email.setVisibility(View.GONE);
            documento.setVisibility(View.GONE);
        }

        // A bitmap held on the bean wins over the source from getPhoto; both loads show the foto
        // placeholder until ready, center-crop the image and cross-fade it in.
        if (guardians.get(pos).getBmp() != null) {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).load(guardians.get(pos).getBmp()).placeholder(DrawableRes.foto))
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
            requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(foto);
        } else {
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context).load(guardians.get(pos).getPhoto()).placeholder(DrawableRes.foto))
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
            requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(foto);
        }

        String logMessage = " ID = " + guardians.get(pos).getId() + " Name " + guardians.get(pos).getName() +
                " User ID  = " + AppState.getInstance().getOrLoadUserBeans(context).getUserID() +
                " Guardian ID = " + AppState.getInstance().getOrLoadUserBeans(context).getGuardianID();

        Logger.logVerbose(AppConstants.getAppName(), " See Data = " + logMessage);

        final LinearLayout ll_trash = inView.findViewById(ViewIds.ll_trash);
        // The logged-in guardian cannot remove their own row, and view mode 2 removes the option
        // from all rows.
        if (guardians.get(pos).getId().equals(AppState.getInstance().getOrLoadUserBeans(context).getGuardianID())
                || viewMode == 2) {
            ll_trash.setVisibility(View.GONE);
        }

        final TextView bt_trash = (FontAwesomeTextView) inView.findViewById(ViewIds.bt_trash);
        bt_trash.setTag(pos);
        // The listener keeps its own copy of pos, and that copy is what the removal callback
        // receives; the tag holds the same value.
        bt_trash.setOnClickListener(new RemoveClickListener(this, pos));

        return inView;
    }

    /**
     * Implementations return true when they accept the request, which makes RemoveClickListener
     * swap the trash button for a progress spinner; false leaves the row unchanged.
     */
    public interface RemoveRequestCallback {
        boolean onRemoveRequested(View v, int position);
    }
}
