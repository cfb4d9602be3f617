/*
 * Submit handler for a date-change sheet in ContractFileDetailsActivity. Outside edit mode it
 * copies six date parts from AtomicInteger holders into the activity and checks that both years
 * are set and that a reason is given when all members have signed. It then closes the sheet,
 * formats both dates and enqueues an updateDates request whose reply goes to DateChangeCallback.
 * In edit mode it skips the dates and hands a non-empty reason to the activity's submitDecision. A
 * failed check shows an alert or a field error and returns without sending anything.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import app.network.ApiClient;

public final class ContractSubmitListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    /**
     * Chooses between the date-change path and the reason-only path, and is fixed for the life of
     * the instance.
     */
    public final boolean isEditMode;
    public final TextInputEditText reasonInput;
    public final TextInputLayout reasonLayout;
    /**
     * The six holders are kept by reference, so onClick reads whatever they contain at tap time; a
     * year of 0 counts as not picked.
     */
    public final AtomicInteger startDay;
    public final AtomicInteger startMonth;
    public final AtomicInteger startYear;
    public final AtomicInteger endDay;
    public final AtomicInteger endMonth;
    public final AtomicInteger endYear;
    public final BottomSheetDialog sheet;

    public ContractSubmitListener(ContractFileDetailsActivity contractFileDetailsActivity,
                                  boolean isEditMode,
                                  TextInputEditText textInputEditText,
                                  TextInputLayout textInputLayout,
                                  AtomicInteger startDay,
                                  AtomicInteger startMonth,
                                  AtomicInteger startYear,
                                  AtomicInteger endDay,
                                  AtomicInteger endMonth,
                                  AtomicInteger endYear,
                                  BottomSheetDialog bottomSheetDialog) {
        this.activity = contractFileDetailsActivity;
        this.isEditMode = isEditMode;
        this.reasonInput = textInputEditText;
        this.reasonLayout = textInputLayout;
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The tap guard runs before either path; unlike the folder listeners, this handler does
        // not bounce the view.
        activity.sessionManager.disableClickTemporarily(view);
        if (!isEditMode) {
            String empty = "";
            // The activity fields are written before any check, so they keep the picked values
            // even when a check below rejects the tap.
            activity.startDay = startDay.get();
            activity.startMonth = startMonth.get();
            activity.startYear = startYear.get();
            activity.endDay = endDay.get();
            activity.endMonth = endMonth.get();
            boolean datesMissing = true;
            activity.endYear = endYear.get();
            // Only the years are checked, not day or month, and the start date is reported before
            // the end date, one message per tap.
            if (activity.startYear == 0) {
                activity.showAlertDialog(empty, ApiClient.getStrings(activity.sessionManager).getSelectStartDate(), false);
                return;
            } else if (activity.endYear == 0) {
                activity.showAlertDialog(empty, ApiClient.getStrings(activity.sessionManager).getSelectEndDate(), false);
                return;
            } else if (TextHelpers.inputMatchesIgnoreCase(reasonInput, empty) && activity.isAllMembersSigned()) {
                reasonLayout.setError(ApiClient.getStrings(activity.sessionManager).getEnterChangeRequestReason());
                activity.sessionManager.triggerFeedback(reasonLayout);
                return;
            } else {
                // The sheet closes only after every check has passed, before the request is built.
                sheet.dismiss();
                String reason = reasonInput.getText().toString();
                if (!(activity.startYear == 0 || activity.endYear == 0)) {
                    datesMissing = false;
                }
                if (datesMissing) {
                    activity.showAlertDialog(empty, ApiClient.getStrings(activity.sessionManager).getSelectStartDate() + "\n" + ApiClient.getStrings(activity.sessionManager).getSelectEndDate(), false);
                    return;
                }
                // Day and month are zero-padded to two digits: start day 5 and month 3 become 05
                // and 03, while 12 stays 12, so a start year Y yields Y-03-05 00:00:00.
                StringBuilder startMonthBuilder = TextHelpers.newBuilderWith(empty).append(activity.startMonth);
                String plainStartMonth = startMonthBuilder.toString();
                StringBuilder startDayBuilder = TextHelpers.newBuilderWith(empty).append(activity.startDay);
                String startDayText = startDayBuilder.toString();
                if (activity.startDay < 10) {
                    startDayText = TextHelpers.newBuilderWith("0").append(activity.startDay).toString();
                }
                String startMonthText = activity.startMonth < 10 ? TextHelpers.newBuilderWith("0").append(activity.startMonth).toString() : plainStartMonth;
                StringBuilder endDayBuilder = TextHelpers.newBuilderWith(empty).append(activity.endDay);
                String endDayText = endDayBuilder.toString();
                StringBuilder endMonthBuilder = TextHelpers.newBuilderWith(empty).append(activity.endMonth);
                String endMonthText = endMonthBuilder.toString();
                if (activity.endDay < 10) {
                    endDayText = TextHelpers.newBuilderWith("0").append(activity.endDay).toString();
                }
                if (activity.endMonth < 10) {
                    endMonthText = TextHelpers.newBuilderWith("0").append(activity.endMonth).toString();
                }
                // Dates are sent as yyyy-MM-dd 00:00:00
                String endDate = TextHelpers.appendTwoStringsAndReturn(new StringBuilder().append(activity.endYear).append("-").append(endMonthText).append("-"), endDayText, " 00:00:00");
                String startDate = TextHelpers.appendTwoStringsAndReturn(new StringBuilder().append(activity.startYear).append("-").append(startMonthText).append("-"), startDayText, " 00:00:00");
                // The parameter map comes from TextHelpers.showDialogAndNewMap with the activity's
                // signatureRequestHelper; on this path fileId and both date strings are always
                // added to it.
                HashMap params = TextHelpers.showDialogAndNewMap(activity.signatureRequestHelper);
                params.put("fileId", activity.fileId);
                params.put("tmpStartDate", startDate);
                params.put("tmpEndDate", endDate);
                // The reason key is added only for a non-empty reason, so otherwise the request
                // carries no reason entry at all.
                if (!reason.equalsIgnoreCase(empty)) {
                    params.put("reason", reason);
                }
                // Sent with the activity's access token. DateChangeCallback receives the
                // activity and the same two date strings.
                ApiClient.getApiService().updateDates(params, activity.portalToken).enqueue(new DateChangeCallback(activity, startDate, endDate));
                return;
            }
        } else if (!TextHelpers.inputMatchesIgnoreCase(reasonInput, "")) {
            activity.submitDecision(reasonInput.getText().toString());
            return;
        } else {
            reasonLayout.setError(ApiClient.getStrings(activity.sessionManager).getEnterChangeRequestReason());
            activity.sessionManager.triggerFeedback(reasonLayout);
            return;
        }
    }
}
