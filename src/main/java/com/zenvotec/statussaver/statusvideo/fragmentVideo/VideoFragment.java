/*
 * Lists video statuses (.mp4 and .gif) from the WhatsApp status folder in a two-column grid and
 * opens the tapped file in PreviewActivity with img set to "0". onCreateView binds the views,
 * prepares a modal progress dialog, begins loading an interstitial ad and scans the folder; pull
 * to refresh scans again. On a tap the dialog is shown, and the preview starts either after the ad
 * closes or straight away, with the dialog dismissed right after. The ad, its saved request and
 * the dialog are fields read by every tap handler.
 */
package com.zenvotec.statussaver.statusvideo.fragmentVideo;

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

public class VideoFragment extends Fragment {
    private View mRootView;
    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;
    @BindView(R.id.txtNothingVideo)
    TextView txtNothingVideo;

    @BindView(R.id.refreshVideo)
    SwipeRefreshLayout refreshVideo;
    private static final String TAG = "VideoFragment";
    VideoAdapter videoAdapter;
    ProgressDialog progressDialog;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;

    public final String WHATSAPP_DIR_LOCATION = "/WhatsApp/Media/.Statuses";

    int rand = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.video_fragment, container, false);
        ButterKnife.bind(VideoFragment.this, mRootView);
        // Not cancelable, so the back key leaves it up until a tap path dismisses it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);
        initAds();
        initView();

        refreshVideo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshVideo.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
                Toast.makeText(getContext(), "Refresh Data Video", Toast.LENGTH_SHORT).show();
                // The spinner is hidden at once; initView rescans synchronously on the main thread
                // and, when files exist, attaches a new adapter and click handler.
                refreshVideo.setRefreshing(false);
                initView();
                // The adapter is only created once a status file has been found
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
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
            // Kept for the reload in the no-ad branch of a tap; the first load builds its own
            // request.
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    private void initView() {
        // If the status folder is absent, getListFiles yields an empty list and the empty-state
        // text replaces the grid.
        File f = new File(Environment.getExternalStorageDirectory().toString() + WHATSAPP_DIR_LOCATION);
        // The folder is scanned once here; a tap reads this same list, which the adapter shows.
        ArrayList<File> listFiles = getListFiles(f);
        if (listFiles.size() != 0) {
            rvVideo.setVisibility(View.VISIBLE);
            txtNothingVideo.setVisibility(View.GONE);
            // Each scan builds a new adapter over the new list, and the click handler below closes
            // over that same list, so positions and files stay in step.
            videoAdapter = new VideoAdapter(listFiles, getContext());
            rvVideo.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvVideo.setAdapter(videoAdapter);
            videoAdapter.setOnClickListener(new VideoAdapter.OnClickListener() {
                @Override
                public void onClickItem(int position) {
                    progressDialog.show();
                    if (mInterstitialAd.isLoaded() ) {
                        // nextInt(10) gives 0 to 9 and randomNum<7 holds for 0 through 6, so a
                        // loaded ad is shown on about 7 of 10 taps; a draw of 8 opens the preview
                        // without it.
                        int randomNum = new Random().nextInt(10);
                        if (randomNum < 7){
                            if(AppConst.isShowInter){
                                mInterstitialAd.show();
                                // The preview starts only when the ad is closed, so the dialog
                                // stays up behind the ad until then.
                                mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        // The next interstitial starts loading as soon as this one
                                        // closes, so a later tap can show one again.
                                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                        Intent intent = new Intent(getActivity(), PreviewActivity.class);
                                        // position indexes the list the adapter was built from,
                                        // so the tapped file opens even if the folder changed.
                                        intent.putExtra("fileImg", listFiles.get(position).toString());
                                        Log.e(TAG, "onClickItem: " + listFiles.get(position).toString());
                                        // img "0" marks a video path; the image fragment sends "1"
                                        // under the same key.
                                        intent.putExtra("img", "0");
                                        startActivity(intent);
                                        progressDialog.dismiss();
                                    }
                                });
                            }else {
                                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                                intent.putExtra("fileImg", listFiles.get(position).toString());
                                Log.e(TAG, "onClickItem: " + listFiles.get(position).toString());
                                intent.putExtra("img", "0");
                                startActivity(intent);
                                progressDialog.dismiss();
                            }
                        }else {
                            Intent intent = new Intent(getActivity(), PreviewActivity.class);
                            intent.putExtra("fileImg", listFiles.get(position).toString());
                            Log.e(TAG, "onClickItem: " + listFiles.get(position).toString());
                            intent.putExtra("img", "0");
                            startActivity(intent);
                            progressDialog.dismiss();
                        }

                    } else {
                        Intent intent = new Intent(getActivity(), PreviewActivity.class);
                        intent.putExtra("fileImg", listFiles.get(position).toString());
                        Log.e(TAG, "onClickItem: " + listFiles.get(position).toString());
                        intent.putExtra("img", "0");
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
        } else {
            // With no files the grid is hidden, and an adapter from an earlier scan stays attached
            // out of sight.
            rvVideo.setVisibility(View.GONE);
            txtNothingVideo.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // listFiles() gives null for a missing or unreadable directory; that case returns the
        // empty list.
        File[] files = parentDir.listFiles();

        if (files != null) {
            for (File file : files) {
                // The suffix checks are case-sensitive, and .gif files match here as in the image
                // list, so such a status appears in both fragments' grids; the contains test keeps
                // paths unique.
                if ((file.getName().endsWith(".mp4") || file.getName().endsWith(".gif")) && !inFiles.contains(file)) {
                    inFiles.add(file);
                }
            }
        }
        return inFiles;
    }


}
