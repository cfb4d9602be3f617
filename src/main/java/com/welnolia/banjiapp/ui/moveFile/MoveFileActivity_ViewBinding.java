/*
 * Butter Knife–style binder for MoveFileActivity. It finds each required view by id under source,
 * casts it and writes it into the target's field. A missing id or a wrong type makes Butter Knife
 * throw, with the field description in the message. The constructor must run after the layout has
 * been inflated.
 */
package com.welnolia.banjiapp.ui.moveFile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnolia.banjiapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MoveFileActivity_ViewBinding implements Unbinder {
  public MoveFileActivity_ViewBinding(MoveFileActivity target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backImgView = Utils.findRequiredViewAsType(source, R.id.backImgView, "field 'backImgView'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // noDataAvailText is a LinearLayout container, not a TextView, despite its name.
    target.noDataAvailText = Utils.findRequiredViewAsType(source, R.id.noDataAvailText, "field 'noDataAvailText'", LinearLayout.class);
    // Three separate RecyclerViews are bound: the main list, the sub-folder list and the search
    // results.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSubFolderRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSubFolderRecyclerView, "field 'mSubFolderRecyclerView'", RecyclerView.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", TextView.class);
    target.moveText = Utils.findRequiredViewAsType(source, R.id.moveText, "field 'moveText'", TextView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
    // createFolderText is bound as an ImageView, not a TextView.
    target.createFolderText = Utils.findRequiredViewAsType(source, R.id.createFolderText, "field 'createFolderText'", ImageView.class);
    // mMoreDataProgress is a LinearLayout, so it can be shown or hidden as one block.
    target.mMoreDataProgress = Utils.findRequiredViewAsType(source, R.id.mMoreDataProgress, "field 'mMoreDataProgress'", LinearLayout.class);
    target.searchFolder = Utils.findRequiredViewAsType(source, R.id.searchFolder, "field 'searchFolder'", ImageView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSearchRecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.searchArea = Utils.findRequiredViewAsType(source, R.id.searchArea, "field 'searchArea'", LinearLayout.class);
    // The text input layout and its edit text are bound separately, so code can change either one.
    target.mSearchInputLayout = Utils.findRequiredViewAsType(source, R.id.mSearchInputLayout, "field 'mSearchInputLayout'", TextInputLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", TextInputEditText.class);
    target.closeSearchImg = Utils.findRequiredViewAsType(source, R.id.closeSearchImg, "field 'closeSearchImg'", ImageView.class);
  }

  /**
   * unbind clears nothing, so the target keeps its bound views.
   */
  @Override
  public void unbind() {
  }
}
