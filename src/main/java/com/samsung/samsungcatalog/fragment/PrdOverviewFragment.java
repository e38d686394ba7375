/*
 * Shows a product's overview: it reads the model code from the host activity's "MODEL_CODE" extra
 * and loads the basic product record through SearchManager. The title is set to the record's
 * rationale text, and the overview text is rendered as HTML.
 */
package com.samsung.samsungcatalog.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;
import com.samsung.samsungcatalog.info.ProductInfo;

public class PrdOverviewFragment extends Fragment {
    private ScrollView mScroll;
    private FontedTextView mTitle;
    private FontedTextView mDesc;
    private String modelCode = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        View root = inflater.inflate( R.layout.f_prdoverview, null );

        mScroll = (ScrollView)root.findViewById( R.id.childScroll);
        mTitle = (FontedTextView)root.findViewById( R.id.ov_title);
        mDesc = (FontedTextView)root.findViewById( R.id.ov_text);
        modelCode = getActivity().getIntent().getStringExtra( "MODEL_CODE" );

        SearchManager sMgr = new SearchManager(getActivity());

        ProductInfo pinfo = sMgr.getPrdBasic( modelCode );
        Log.i("HTML", "### HTML ### " + pinfo.getOverView() );

        pinfo.getOverView();
        mDesc.setText( pinfo.getOverView() );
        mTitle.setText( pinfo.getOverRational() );

        // Reads back the text just set, which is the raw overview string, so it can be edited
        // before HTML rendering.
        String modelInfo = (String) mDesc.getText();
        Log.i("###", "### 흠 " + modelInfo );
        // The pattern matches any text containing "sup>". The replace then turns both opening and
        // closing sup tags into sub tags, so that text renders as subscript.
        if(modelInfo.matches(".*sup\\>.*")) {
        	System.out.println("### 뭘까 " );
        	modelInfo = modelInfo.replace("sup>", "sub>");
        }

        // Html.fromHtml turns the tags into styled spans, replacing the plain text set earlier.
        mDesc.setText(Html.fromHtml(modelInfo));

        return root;

    }

}
