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
 * listener2 must be an AddAddressActivity.Callback, because onClick casts it and the cast throws
 * ClassCastException otherwise.
 */
public class InvitationDialog extends ButtonDialog {
    public AddAddressCallback listener2;
    public View inviteButton;

    public InvitationDialog(AppCompatActivity activity, AddAddressCallback listener2) {
        super(R.layout.dialog_invitation_free, 0);
        this.listener2 = listener2;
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
        // Both dimensions are -1, the value LayoutParams uses for MATCH_PARENT. They are set
        // before the base view is created.
        this.dialogWidth =-1;
        this.dialogHeight = -1;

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
            AddAddressActivity activity2 = ((AddAddressActivity.Callback) listener2).activity;
            activity2.onContinueInvite();
            AddAddressActivity.getPresenter(((AddAddressActivity.Callback) listener2).activity).dismiss();
        } else if (v.getId() == R.id.tv_decline_it) {
            AddAddressActivity activity2 = ((AddAddressActivity.Callback) listener2).activity;
            activity2.onLater(null);
            AddAddressActivity.getPresenter(((AddAddressActivity.Callback) listener2).activity).dismiss();
        }
    }

    public interface AddAddressCallback {

    }
}
