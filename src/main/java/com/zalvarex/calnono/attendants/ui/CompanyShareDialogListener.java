package com.zalvarex.calnono.attendants.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Company;

/**
 * Launches a chooser to share a company.
 */
final class CompanyShareDialogListener implements DialogInterface.OnClickListener {

    final CompanyDetailFragmentVC fragment;
    private final Company company;
    private final EditText messageInput;

    /**
     * Launches a chooser to share a company.
     * @param fragment Fragment in which the listener is created.
     * @param company Company to share.
     * @param messageInput Field holding the message to share.
     */
    CompanyShareDialogListener(CompanyDetailFragmentVC fragment, Company company, EditText messageInput) {
        this.fragment = fragment;
        this.company = company;
        this.messageInput = messageInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This is a plain-text send, with the company name as the subject and the message field as
        // the body.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, this.company.getName());
        // The text is read at click time, so edits made in the dialog are included. An empty field
        // sends empty text.
        intent.putExtra(Intent.EXTRA_TEXT, this.messageInput.getText().toString());
        // The chooser lets the user pick the target app each time. Its title is
        // R.string.recommend_with.
        this.fragment.startActivity(Intent.createChooser(intent,
            this.fragment.getString(R.string.recommend_with)));
    }

}
