/*
 * Bottom-sheet form that saves a file, described by values in args (name, googleFileId, MIME type,
 * link, size), with an optional category, description and privacy setting. The constructor stores
 * its inputs and shows itself, so onCreate builds the views straight away. Submit closes the sheet
 * and builds a parameter map from args, the privacy holder and the user profile. It then enqueues
 * addFile, whose SaveResponseCallback dismisses uploader and reports the result, or null, to
 * CategoryListener.
 */
package app.files.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import api.model.drive.contracts.FileCategoryResponse;
import app.network.ApiClient;
import retrofit2.Call;

public class CategoryDialog extends BottomSheetDialog implements View.OnClickListener {
    public AppUtils session;
    public Context context;
    public CategoryListener listener;
    public String categoryId;

    /**
     * Sent as fileType on submit. It starts at "private", and the privacy text's click handler
     * receives this dialog.
     */
    public AtomicReference<String> privacy = new AtomicReference<>("private");

    public interface CategoryListener{
        public void onSaved(FileCategoryResponse categories);
    }

    public ProgressDialogHelper uploader;
    public Bundle args;

    public TextInputEditText descriptionInput;
    public CategoryDialog(AppUtils session, Context context, Bundle args, String categoryId, CategoryListener listener) {
        super(context, R.style.MyBottomSheetDialog);
        this.session = session;
        this.context=context;
        this.args = args;
        this.listener = listener;
        this.categoryId = categoryId;
        uploader = new ProgressDialogHelper(context, session);
        // show() here makes the dialog run onCreate, so constructing the dialog is enough to
        // display it.
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps screenshots and non-secure displays from capturing the sheet's
        // content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Because the sheet is not cancelable, back and outside taps do nothing. Only the close
        // image or submit dismisses it.
        setCancelable(false);

        setContentView(R.layout.design_choose_category);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        CircularProgressButton submitBtn = findViewById(R.id.btnSubmit);
        descriptionInput = findViewById(R.id.descText);
        LinearLayout parent = findViewById(R.id.parent);

        descriptionInput.requestFocus();

        findViewById(R.id.closeImg).setOnClickListener(this);
        submitBtn.setOnClickListener(this);


        ((TextView) findViewById(R.id.titleText)).setText(ApiClient.getStrings(session).getCategory());
        descriptionInput.setHint(ApiClient.getStrings(session).getAddDescription());
        submitBtn.setText(ApiClient.getStrings(session).getSubmit());

        TextView privacyText = findViewById(R.id.filePrivacyText);
        privacyText.setVisibility(View.VISIBLE);

        StringBuilder builder = new StringBuilder();
        TextHelpers.appendResourceAndString(session, builder, ": ");
        builder.append(ApiClient.getStrings(session).getFilePrivacy());

        privacyText.setText(builder.toString());

        privacyText.setOnClickListener(new PrivacyMenuOpener(this, privacyText));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.closeImg){
            dismiss();
        }else if(v.getId() == R.id.btnSubmit){

            dismiss();

            // uploader goes to the helper that supplies the map. SaveResponseCallback dismisses
            // uploader on success, on error and on failure alike.
            HashMap textMap = TextHelpers.showDialogAndNewMap(uploader);

            textMap.put("fileName", TextHelpers.newBuilderWith("")
                    .append(args.getString("fileName")).toString());
            textMap.put("issigndoc", "0");
            // Prefixing "" stores a missing Bundle value as the text "null" rather than as a null
            // map value.
            textMap.put("googleFileId", ""+args.getString("googleFileId"));
            textMap.put("mimeType", ""+args.getString("mimeType"));
            textMap.put("webContentLink", ""+args.getString("webContentLink"));
            // size is stored as a Long, not as text. args must hold it as a decimal string, or
            // parseLong throws NumberFormatException.
            textMap.put("size", (Long.parseLong(args.getString("size"))));

            textMap.put("fileType", privacy.get());

            // categoryId must be non-null. An empty id leaves the key out of the request.
            if(!categoryId.equalsIgnoreCase("")){
                textMap.put("categoryId", categoryId);
            }


            // This starts empty, so a missing profile, or a JSONException from a missing key, just
            // skips the location fields.
            String saveToRoot = "";
            try {
                if (session.getUserProfile() != null) {
                    saveToRoot = session.getUserProfile().getString("savefileloc");
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            // Coordinates are sent only when the profile's savefileloc equals "1", compared
            // ignoring case.
            if(saveToRoot.equalsIgnoreCase("1")){
                textMap.put("long", TextHelpers.newBuilderWith("")
                        .append(args.getString("long")).toString());

                textMap.put("lat", ""+args.getString("lat"));
            }

            // A description is sent only when the field is not empty.
            if(!TextHelpers.inputMatchesIgnoreCase(descriptionInput, "")){
                textMap.put("description", descriptionInput.getText().toString());
            }



            Call<FileCategoryResponse> call = ApiClient.getApiService().addFile(textMap, session.getPortalToken());
            call.enqueue(new SaveResponseCallback(this));
        }
    }
}
