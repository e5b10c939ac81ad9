/*
 * Fetches the video list for the id passed through newInstance and shows it in a RecyclerView.
 * Tapping a row reports that item's id to the registered OnChooseVideo listener and highlights the
 * row. The fragment and its inner adapter share mPosition: the row at that index is drawn gray and
 * every other row white. Because mPosition starts at 0, the first row is highlighted before any
 * tap. Each successful response builds a new adapter that replaces the previous one.
 */
package cn.elrivia.com.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.VideoanthologyResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link VideoContentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VideoContentFragment extends Fragment {
    /**
     * The bundle key under which newInstance stores the id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "id";

    private String id;
    private RecyclerView videoList;
    private MyAdapter myAdapter;
    /**
     * Index of the highlighted row. It starts at 0 and changes only when a tap reaches a
     * registered listener.
     */
    private int mPosition = 0;
    /**
     * Null until setOnChooseVideoListener is called. While it is null, taps neither report an id
     * nor move the highlight.
     */
    private OnChooseVideo onChooseVideo;

    public VideoContentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param id Parameter 1.
     * @return A new instance of fragment VideoContentFragment.
     */
    public static VideoContentFragment newInstance(String id) {
        // Passing the id through fragment arguments keeps it when the system recreates the
        // fragment with the empty constructor.
        VideoContentFragment fragment = new VideoContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, id stays null and the request is sent with a null id.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getVideoList();
        videoList = view.findViewById(R.id.video_list);
        videoList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    private void getVideoList(){
        RequestManager.getInstance().getRequestService().getvideoanthology(id)
                .compose(RxSchedulers.io_main()).subscribe(new BaseObserver<VideoanthologyResponse>() {
            @Override
            public void onSuccess(VideoanthologyResponse classListResponse) {
                // getContext() is null once the fragment is detached, so a late response is
                // dropped instead of building an adapter without a context.
                if (getContext() == null) {
                    return;
                }
                // Logs how many items arrived in getReuslt().
                LogUtil.e("classListResponse:"+classListResponse.getReuslt().size());
                // A new adapter is built for every response and replaces the previous one on the
                // list.
                myAdapter = new MyAdapter(getContext(),classListResponse.getReuslt());
                videoList.setAdapter(myAdapter);
            }

            @Override
            public void onFail(ApiException apiException) {
                ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
            }
        });
    }
    public void setOnChooseVideoListener(OnChooseVideo onChooseVideo) {
        this.onChooseVideo = onChooseVideo;
    }

    interface OnChooseVideo {
        void Choose(String id);
    }
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<VideoanthologyResponse.ResultBean> resultList;
        private LayoutInflater mInflater;

        public MyAdapter(Context context, List<VideoanthologyResponse.ResultBean> resultList) {
            this.resultList = resultList;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.item_video_list, viewGroup, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            // Each row shows the item's name and creation time.
            viewHolder.title.setText(resultList.get(position).getName());
            viewHolder.time.setText(resultList.get(position).getCreate_time());

            // Only the row whose index equals mPosition is gray. For example, with mPosition 2,
            // rows 0, 1 and 3 are white.
            if (position == mPosition) {
                viewHolder.videoListItem.setBackgroundColor(getActivity().getColor(R.color.gray));
            } else {
                viewHolder.videoListItem.setBackgroundColor(getActivity().getColor(R.color.white));
            }
            // The listener captures the position at bind time. This works because every tap calls
            // notifyDataSetChanged, which rebinds all rows with fresh listeners.
            viewHolder.videoListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onChooseVideo != null) {
                        LogUtil.e(resultList.get(position).getName());
                        onChooseVideo.Choose(resultList.get(position).getId());
                        // Tapping row 3 while mPosition is 0 reports row 3's id, sets mPosition to
                        // 3 and rebinds every row, so row 0 turns white and row 3 turns gray.
                        mPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list taken from the response.
            return resultList.size();
        }

        /**
         * Caches the title, time and container views so each bind skips the lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title, time;
            LinearLayout videoListItem;

            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                time = itemView.findViewById(R.id.time);
                videoListItem = itemView.findViewById(R.id.video_list_item);
            }
        }

    }
}
