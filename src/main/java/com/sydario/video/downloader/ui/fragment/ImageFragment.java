/*
 * Grid tab for still images built on StatusFragment, which handles loading, multi-select delete
 * and save, and the empty state. Unlike the GIF and video tabs it sets no adapter mode flag, and a
 * tapped item opens ImageViewer.
 */
package com.sydario.video.downloader.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sydario.video.downloader.data.MediaSource;
import com.sydario.video.downloader.ui.viewer.ImageViewer;

import java.util.List;

public class ImageFragment extends StatusFragment {

    @Override protected void setupItems() {
        super.setupItems();
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The path is sent as "pos" and the grid index as "position", under request code
               // 101.
               String path = (String) mGridView.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ImageViewer.class);
                intent.putExtra("pos", path);
                intent.putExtra("position", position);
                startActivityForResult(intent, 101);
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an OK result the adapter entry at the int "pos" extra is dropped, and
        // refreshEmptyState redraws the grid or shows the empty view.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("pos", 0);
            adapter.removeAt(position);
            refreshEmptyState();
        }
    }

    @Override protected List<String> loadPaths() {
        return new MediaSource().loadImages().images;
    }
}
