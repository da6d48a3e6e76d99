/*
 * Lists the image statuses (.jpg and .gif) from the WhatsApp status folder on external storage in
 * a two-column grid and opens the tapped one in PreviewActivity. onCreateView binds the views,
 * builds a modal progress dialog, starts loading an interstitial ad and then scans the folder; a
 * pull to refresh scans again and replaces the adapter. A tap shows the dialog, then either shows
 * the ad and opens the preview once it closes, or opens the preview at once; each path dismisses
 * the dialog after starting the activity. The ad object, its request and the dialog are fields
 * shared between setup and every tap.
 */
package com.zenvotec.statussaver.statusvideo.fragmentImage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvotec.statussaver.statusvideo.R;
import com.zenvotec.statussaver.statusvideo.common.AppConst;
import com.zenvotec.statussaver.statusvideo.preview.PreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class ImageFragment extends Fragment {
    private View mRootView;
    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.txtNothing)
    TextView txtNothing;

    ImageAdapter imageAdapter;
    ProgressDialog progressDialog;

    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;

    @BindView(R.id.refreshImage)
    SwipeRefreshLayout refreshImage;
    private static final String TAG = "ImageFragment";

    public final String WHATSAPP_DIR_LOCATION = "/WhatsApp/Media/.Statuses";

    /**
     * Holds the last draw from 0 to 10 made on a tap; it is only read inside that same tap.
     */
    int rand = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.image_fragment, container, false);
        ButterKnife.bind(ImageFragment.this, mRootView);

        // Not cancelable, so the back key cannot dismiss it; each tap path must call dismiss
        // itself.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);

        initAds();
        initView();

        refreshImage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is hidden right away; initView then rescans the folder on
                // the main thread and installs a fresh adapter and tap handler.
                refreshImage.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
                Toast.makeText(getContext(), "Refresh Data Image", Toast.LENGTH_SHORT).show();
                refreshImage.setRefreshing(false);
                initView();
            }
        });
        return mRootView;

    }
    private void initAds(){
        mInterstitialAd = new InterstitialAd(getContext());
            // With isShowInter off, no unit id is set and nothing is loaded, so taps take the no-ad
            // path.
            if(AppConst.isShowInter){
                mInterstitialAd.setAdUnitId(AppConst.id_inter);
                // adRequest is kept for reloading after a tap finds no ad ready; the first load
                // uses its own separately built request.
                adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
    }

    private void initView() {
        // getExternalStorageDirectory() plus the fixed relative path gives the status folder; if
        // it is missing or unreadable, getListFiles returns an empty list and the empty-state text
        // is shown.
        File f = new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_DIR_LOCATION);
        // The folder is scanned once here; a tap reads this same list, which the adapter shows.
        ArrayList<File> listFiles = getListFiles(f);
        if (listFiles.size() != 0) {
            rvImage.setVisibility(View.VISIBLE);
            txtNothing.setVisibility(View.GONE);
            imageAdapter = new ImageAdapter(listFiles, getContext());
            rvImage.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvImage.setAdapter(imageAdapter);
            imageAdapter.setOnClickListener(new ImageAdapter.OnClickListener() {
                @Override
                public void onClickItem(int position) {
                    progressDialog.show();
                     // nextInt(11) yields 0 to 10, and rand<8 holds for 0 through 7, so a loaded
                     // ad is shown on about 8 of 11 taps; a draw of 9 skips the ad even though one
                     // is ready.
                     rand = new Random().nextInt(11);
                    if (mInterstitialAd.isLoaded() ) {
                        if (rand<8){
                            if(AppConst.isShowInter){
                                mInterstitialAd.show();
                                // The preview starts only from onAdClosed, so the dialog stays up
                                // behind the ad and is dismissed once the user closes it.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        Intent intent = new Intent(getActivity(), PreviewActivity.class);
                                        // position indexes the list the adapter was built from,
                                        // so the tapped file opens even if the folder changed.
                                        intent.putExtra("fileImg", listFiles.get(position).toString());
                                        Log.e(TAG, "onClickItem: " + listFiles.get(position).toString());
                                        // img "1" marks the path as coming from the image list;
                                        // the video fragment sends "0" under the same key.
                                        intent.putExtra("img", "1");
                                        startActivity(intent);
                                        progressDialog.dismiss();
                                    }
                                });
                            }else {
                                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                                intent.putExtra("fileImg", listFiles.get(position).toString());
                                Log.e(TAG, "onClickItem: " + listFiles.get(position).toString());
                                intent.putExtra("img", "1");
                                startActivity(intent);
                                progressDialog.dismiss();
                            }
                        }else {
                            Intent intent = new Intent(getActivity(), PreviewActivity.class);
                            intent.putExtra("fileImg", listFiles.get(position).toString());
                            Log.e(TAG, "onClickItem: " + listFiles.get(position).toString());
                            intent.putExtra("img", "1");
                            startActivity(intent);
                            progressDialog.dismiss();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), PreviewActivity.class);
                        intent.putExtra("fileImg", listFiles.get(position).toString());
                        Log.e(TAG, "onClickItem: " + listFiles.get(position).toString());
                        intent.putExtra("img", "1");
                        startActivity(intent);
                        progressDialog.dismiss();
                        // No ad was ready, so with interstitials on another is requested for the
                        // next tap.
                        if (AppConst.isShowInter) {
                            mInterstitialAd.loadAd(adRequest);
                        }
                    }

                }
            });
            imageAdapter.notifyDataSetChanged();
        } else {
            // With no matching files the grid is hidden and the text view shown instead; an
            // adapter from an earlier scan stays attached but out of sight.
            rvImage.setVisibility(View.GONE);
            txtNothing.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // listFiles() returns null when the path is not a readable directory, which the null check
        // turns into an empty result.
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The suffix match is case-sensitive, so a name ending in .JPG is skipped;
                // contains compares paths through File.equals, so a file is never added twice.
                if ((file.getName().endsWith(".jpg") || file.getName().endsWith(".gif")) && !inFiles.contains(file)) {
                    inFiles.add(file);
                }
            }
        }
        return inFiles;
    }

}
