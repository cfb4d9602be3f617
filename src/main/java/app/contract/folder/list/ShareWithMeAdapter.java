/*
 * Lists the documents from the first signature response that the current user does not own, one
 * row each, with file name, dates, description, uploader, contract status and signer counts. The
 * constructor reads the user id from the session profile once, and both getItemCount and dataIndex
 * filter on that id, so adapter positions count only the non-owned items. onBindViewHolder maps
 * each position to the real data index, and bindRow fills the row and hands that index to the
 * click listeners. Rows of type "Category" pass the filter but get only listeners, no text.
 */
package app.contract.folder.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import api.model.signature.PageSignature;
import api.model.signature.SignDocumentDetails;
import api.model.signature.SignatureResponse;

public class ShareWithMeAdapter extends RecyclerView.Adapter<ShareWithMeAdapter.ShareWithMeViewHolder> {

    public interface Listener {
    }

    /**
     * Only the first element of this list is ever read.
     */
    public List<SignatureResponse> contracts;
    public AppUtils session;
    public String currentUserId;
    public Listener listener;

    /**
     * currentUserId falls back to an empty string when the profile is null or reading "_id" throws
     * a JSONException. Owner ids are then compared against that fallback.
     */
    public ShareWithMeAdapter(List<SignatureResponse> contracts, AppUtils session, Listener listener){
        this.contracts = contracts;
        this.listener = listener;
        this.session = session;
        String value;
        try {
            if( session.getUserProfile()!=null ){
                value = session.getUserProfile().getString("_id");
            } else {
                value = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            value = "";
        }
        this.currentUserId = value;
    }

    @Override
    public void onBindViewHolder(final ShareWithMeAdapter.ShareWithMeViewHolder holder, final int position) {
        // The RecyclerView position counts only non-owned items, so it is translated into a
        // data-list index before any lookup.
        bindRow(holder, dataIndex(position));
    }

    // Maps an adapter position to the index of the matching item not owned by the current user.
    private int dataIndex(int position) {
        // n counts matching items seen so far and starts at -1, so the first match brings it to 0.
        // The && raises n only for items that pass the owner test. Example: for owners [me, A, me,
        // B] and position 1, k=1 makes n 0, and k=3 makes n 1 and returns 3.
        int n = -1;
        for (int k = 0; k < contracts.get(0).getData().getData().size(); k++) {
            if (!((SignDocumentDetails) TextHelpers.getSignatureItemAt(contracts.get(0), k)).getOwnerId().equalsIgnoreCase(currentUserId) && ++n == position) {
                return k;
            }
        }
        // Reached only when fewer than position+1 items match; position is then used unchanged as
        // the data index.
        return position;
    }

    /**
     * position here is already a data index, not an adapter position. The ownership test repeats
     * the one in dataIndex, and an item that fails it gets no text, only the listeners at the end.
     */
    private void bindRow(final ShareWithMeAdapter.ShareWithMeViewHolder holder, final int position) {
        if( !((SignDocumentDetails) TextHelpers.getSignatureItemAt( contracts.get(0),
                position )).getOwnerId().equalsIgnoreCase( currentUserId )){
            if( !( (SignDocumentDetails) TextHelpers.getSignatureItemAt( contracts.get(0), position ))
                    .getType().equalsIgnoreCase("Category") ){

                holder.fileNameText.setText( TextHelpers.newBuilderWith("• ")
                        .append( ((SignDocumentDetails) TextHelpers.getSignatureItemAt( contracts.get(0),
                                position )).getFileName() ).toString() );

                holder.createdAtText.setText(TextHelpers.newBuilderWith("Last Modified: ")
                        .append( session.formatDateWithTimezone(
                                ((SignDocumentDetails)
                               TextHelpers.getSignatureItemAt( contracts.get(0), position )).getUpdatedAt() )
                        ).toString() );

                String descText = ( (SignDocumentDetails)
                        TextHelpers.getSignatureItemAt( contracts.get(0), position )).getDescription();

        // Document cancelled Reason
                String res = ( (SignDocumentDetails)
                        TextHelpers.getSignatureItemAt( contracts.get(0), position ))
                        .getContractCancelReason();

                // A recycled row may have shown a reason before, so the empty case clears the text
                // and also hides the view.
                if( res!=null && !res.equalsIgnoreCase("") ){
                    holder.cancelReasonText.setVisibility( View.VISIBLE );
                    holder.cancelReasonText.setText("Reason: "+res);
                } else {
                    holder.cancelReasonText.setText("");
                    holder.cancelReasonText.setVisibility( View.GONE );
                }

                // descriptionText is cleared rather than hidden when the description is empty.
                if( !descText.equalsIgnoreCase("") ){
                    holder.descriptionText.setText("Description: "+descText);
                } else {
                    holder.descriptionText.setText("");
                }

                holder.uploadedByText.setText( TextHelpers.newBuilderWith("Uploaded By: ")
                        .append( ( (SignDocumentDetails)
                                TextHelpers.getSignatureItemAt( contracts.get(0), position )).getUploadedBy() )
                        .toString() );
         // Document Status

                String status = ""+( (SignDocumentDetails)
                        TextHelpers.getSignatureItemAt( contracts.get(0), position )).getContractStatus();

                // Status codes 0 to 4 map to a label and a matching background. The code is first
                // turned into a string, and any other value leaves the row's previous label and
                // background in place.
                if( status.equalsIgnoreCase("0") ){
                    holder.statusText.setText("Pending");
                    holder.statusText.setBackgroundResource(R.drawable.button_border_right_gray );

                } else if( status.equalsIgnoreCase("1") ){
                    holder.statusText.setText("Running");
                    holder.statusText.setBackgroundResource(R.drawable.button_border_right );

                } else if( status.equalsIgnoreCase("2") ){
                    holder.statusText.setBackgroundResource(R.drawable.button_border_right_red );
                    holder.statusText.setText("Cancelled");

                } else if( status.equalsIgnoreCase("3") ){
                    holder.statusText.setBackgroundResource(R.drawable.button_border_right_yettostart );
                    holder.statusText.setText("Yet to started");

                } else if( status.equalsIgnoreCase("4") ){
                    holder.statusText.setBackgroundResource(R.drawable.button_border_right_expired );
                    holder.statusText.setText("Expired");
                }

                // A document with no coordinate list is always shown as Pending, overriding
                // whatever the status code chose above.
                if( ((SignDocumentDetails)
                        TextHelpers.getSignatureItemAt( contracts.get(0), position ))
                        .getCoordinates() == null )
            {
                holder.statusText.setText("Pending");
                holder.statusText.setBackgroundResource(R.drawable.button_border_right_gray );
            }

        /* Document - Unsigned, Declined and signed Status Count */

                if( ((SignDocumentDetails)
                        TextHelpers.getSignatureItemAt( contracts.get(0), position ))
                        .getCoordinates() != null ){

                    // Counts are written only when coordinates exist. With a null list, the three
                    // count views keep the text from the row's previous bind.
                    List<PageSignature> userIdSigned = ((SignDocumentDetails)
                            TextHelpers.getSignatureItemAt( contracts.get(0), position )).getCoordinates();

                    if( userIdSigned.size()<1 ){

                        holder.unsignedText.setText("0 UNSIGNED");
                        holder.signedText.setText("0 SIGNED");
                        holder.declinedText.setText("0 DECLINED");

                    } else if( userIdSigned.size()>0 ){

                        // Each list collects the user id of every coordinate in that signed state,
                        // so a user with several signature spots appears several times.
                        List<String> unsignedStrings = new ArrayList<>();
                        List<String> signedStrings = new ArrayList<>();
                        List<String> declinedStrings = new ArrayList<>();

                        // j, k and t hold the distinct unsigned, signed and declined user counts.
                        // They stay 0 if no coordinate has user details.
                        int j = 0, k = 0, t = 0, i;

                        for( i = 0; i < ( (SignDocumentDetails)
                                TextHelpers.getSignatureItemAt( contracts.get(
                                        0), position ) ).getCoordinates().size(); i++)
                        {
                            // status is reused here for each coordinate's signed status, after the
                            // document status has already been applied to the row.
                            status = "" + ( (SignDocumentDetails) TextHelpers.getSignatureItemAt( contracts.get(0), position ) )
                                    .getCoordinates().get( i ).getSignedStatus();
                            // Coordinates without user details are skipped and count toward no
                            // state.
                            if ( ( (SignDocumentDetails) TextHelpers.getSignatureItemAt( contracts.get(0), position ) )
                                    .getCoordinates().get( i ).getUserDetail() != null )
                            {
                                if( status.equalsIgnoreCase("0") ){
        /* UNSIGNED */
                                    unsignedStrings.add( ((SignDocumentDetails) TextHelpers.getSignatureItemAt( contracts.get(0),
                                            position )).getCoordinates().get( i ).getUserDetail()
                                            .getUserId() );
                                }
                                else if( status.equalsIgnoreCase("1") ){
        /* SIGNED */
                                    signedStrings.add( ((SignDocumentDetails) TextHelpers.getSignatureItemAt( contracts.get(0),
                                            position )).getCoordinates().get( i ).getUserDetail()
                                            .getUserId() );
                                }
                                else if( status.equalsIgnoreCase("2") ){
        /* DECLINED */
                                    declinedStrings.add( ((SignDocumentDetails) TextHelpers.getSignatureItemAt( contracts.get(0),
                                            position )).getCoordinates().get( i ).getUserDetail()
                                            .getUserId() );
                                }
                            }

                            // Distinct users per signing state
                            Set<String> uArrs = new LinkedHashSet<>( unsignedStrings );
                            Set<String> sArrs = new LinkedHashSet<>( signedStrings );
                            Set<String> dArrs = new LinkedHashSet<>( declinedStrings );

                            // The sets are rebuilt on every pass of the loop, so the counts left
                            // after the last pass are the distinct totals. Example: coordinates
                            // signed by u1, signed by u1 and unsigned by u2 give 1 signed, 1
                            // unsigned and 0 declined.
                            j = uArrs.size();
                            k = sArrs.size();
                            t = dArrs.size();
                        }
                        // The three counts are written through helper calls that join each number
                        // with its label.
                        TextHelpers.setNumericText( j, " UNSIGNED", holder.unsignedText );
                        TextHelpers.setNumericText( k, " SIGNED", holder.signedText );
                        holder.declinedText.setText( TextHelpers.concatIntAndString( t, " DECLINED" ));
                    }
                }
        }
        // These listeners receive the data index, so any handler reading the data list uses it as
        // an index into that list, not as an adapter position.
        holder.optionMenuIcon.setOnClickListener( new SharedContractMenuClickListener(this,position) );

        // A long press is routed through a listener built from the holder.
        holder.itemView.setOnLongClickListener( new LongClickToClickListener(holder) );

        holder.itemView.setOnClickListener( new SharedContractClickListener(this, position) );
    }
}


    @NonNull
    @Override
    public ShareWithMeAdapter.ShareWithMeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder gets its own inflated copy of the shared-contract row layout.
        View view = TextHelpers.inflateLayout( parent, R.layout.design_share_withme_contract_list_item, parent,false);
        return new ShareWithMeViewHolder( view );
    }

    @Override
    public int getItemCount() {
        // This must use the same owner test as dataIndex; if the two diverge, adapter positions
        // map to the wrong items or to none.
        int i = 0;
        for (int k = 0; k < contracts.get(0).getData().getData().size(); k++) {
            if (!((SignDocumentDetails) TextHelpers.getSignatureItemAt(contracts.get(0), k)).getOwnerId().equalsIgnoreCase(currentUserId)) {
                i = i + 1;
            }
        }
        return i;
    }

    /**
     * The fields cover the menu icon and every text view that bindRow writes; views looked up only
     * into locals are not kept.
     */
    public static class ShareWithMeViewHolder extends RecyclerView.ViewHolder {
        public ImageView optionMenuIcon;
        public TextView fileNameText, statusText, createdAtText,
                descriptionText, uploadedByText, cancelReasonText,
                unsignedText, signedText, declinedText;
        public ShareWithMeViewHolder(View itemView) {
            super(itemView);
            optionMenuIcon = itemView.findViewById(R.id.optionMenuIcon);

            ImageView contractFileImgView =  itemView.findViewById(R.id.contractFileImgView);
            fileNameText = ( TextView) itemView.findViewById(R.id.contractFileName);
            statusText = ( TextView) itemView.findViewById(R.id.statusText);
            createdAtText = ( TextView) itemView.findViewById(R.id.createdAtText);
            descriptionText = ( TextView) itemView.findViewById(R.id.descriptionText);
            uploadedByText = ( TextView) itemView.findViewById(R.id.uploadedByText);
            cancelReasonText = ( TextView) itemView.findViewById(R.id.cancelReason);

            unsignedText = ( TextView ) itemView.findViewById(R.id.unsignedText);
            signedText = ( TextView ) itemView.findViewById(R.id.signedText);
            declinedText = ( TextView ) itemView.findViewById(R.id.declinedText);
            TextView declineReasonText = ( TextView ) itemView.findViewById(R.id.declineReasonText);
        }
    }
}
