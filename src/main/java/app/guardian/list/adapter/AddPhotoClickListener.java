package app.guardian.list.adapter;

import android.content.Intent;
import android.view.View;

import com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View.AddPhotoGuardian;

/**
 * Opens the add-guardian-photo screen; which row was tapped is not passed along.
 */
class AddPhotoClickListener implements View.OnClickListener {

    final GuardianListAdapter adapter;

    AddPhotoClickListener(GuardianListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AddPhotoGuardian.class);
        adapter.context.startActivity(intent);
    }

}
