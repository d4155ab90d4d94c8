package app.dialog.invitation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ButtonDialog;

import com.aldavex.stormradar.R;
import com.aldavex.stormradar.activity.addaddress.AddAddressActivity;

/**
 * callback must be an AddAddressActivity.Callback, because onClick casts it and the cast throws
 * ClassCastException otherwise.
 */
public class InvitationDialog extends ButtonDialog {
    public AddAddressCallback callback;
    public View inviteButton;

    public InvitationDialog(AppCompatActivity activity, AddAddressCallback callback) {
        super(R.layout.dialog_invitation_free, 0);
        this.callback = callback;
    }

    @Override
    public boolean showIfPossible() {
        return super.showIfPossible();
    }

    /**
     * The window params are left unchanged.
     */
    @Override
    public void onApplyWindowParams(WindowManager.LayoutParams params) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both dimensions are MATCH_PARENT. They are set before the base view is created.
        this.dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        this.dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;

        View view = super.onCreateView(inflater, container, savedInstanceState);

        inviteButton = view.findViewById(R.id.btn_request_perssion);
        inviteButton.setOnClickListener(this);
        view.findViewById(R.id.tv_decline_it).setOnClickListener(this);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        // Both buttons report the choice to the activity and then dismiss its presenter. Only the activity call differs between them.
        if (v.getId() == R.id.btn_request_perssion) {
            ((AddAddressActivity.Callback) callback).activity.onContinueInvite();
            AddAddressActivity.getPresenter(((AddAddressActivity.Callback) callback).activity).dismiss();
        } else if (v.getId() == R.id.tv_decline_it) {
            ((AddAddressActivity.Callback) callback).activity.onLater(null);
            AddAddressActivity.getPresenter(((AddAddressActivity.Callback) callback).activity).dismiss();
        }
    }

    public interface AddAddressCallback {

    }
}
