package app.guardian.list.adapter;

import android.content.Intent;
import android.view.View;

import com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View.AddPhotoGuardian;

/**
 * Opens the add-guardian-photo screen for the logged-in guardian, whose row is the only one that
 * shows this button.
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
