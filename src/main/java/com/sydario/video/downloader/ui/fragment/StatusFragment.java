/*
 * Shared base for the media tabs: a grid of file paths with pull-to-refresh, multi-select delete
 * and save, and an empty-state view. onCreateView binds views, creates the MediaAdapter, installs
 * the action-mode listener and then calls the setupItems hook, and onActivityCreated starts the
 * first load. loadItems runs the subclass's loadPaths on an io thread and hands the list back on
 * the main thread. Every adapter change is followed by refreshEmptyState.
 */
package com.sydario.video.downloader.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydario.video.downloader.R;
import com.sydario.video.downloader.ui.adapter.MediaAdapter;
import com.sydario.video.downloader.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

@SuppressWarnings("ResultOfMethodCallIgnored")
public abstract class StatusFragment extends Fragment {

    @BindView(R.id.ei) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.bt) GridView mGridView;
    @BindView(R.id.b_) View emptyView;
    protected MediaAdapter adapter;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle sis) {
        View view = inflater.inflate(R.layout.an, group, false);
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ag, R.color.ah, R.color.af);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadItems();
            }
        });

        adapter = new MediaAdapter(getActivity());
        // CHOICE_MODE_MULTIPLE_MODAL starts the contextual action bar on a long press and sends
        // each check change to the listener below.
        mGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        AbsListView.MultiChoiceModeListener modeListener = new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int i, long l, boolean b) {
                int selectedCount = mGridView.getCheckedItemCount();
                mode.setTitle(selectedCount + " Selected");
                // The adapter mirrors the grid's check state by toggling position i, so its
                // selected set matches what delete and save read.
                adapter.toggleSelection(i);

            }

            @Override public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                actionMode.getMenuInflater().inflate(R.menu.d, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                // False tells the framework the menu was not changed here.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.ay:
                        SparseBooleanArray selected = adapter.getSelectedItems();
                        // SparseBooleanArray keys are sorted, so positions are walked from highest
                        // to lowest: removing 5 before 2 leaves index 2 still naming the same
                        // file, while the other order would shift item 5 to index 4.
                        for (int i = (selected.size() - 1); i >= 0; i--) {
                            if (selected.valueAt(i)) {
                                String path = adapter.getItem(selected.keyAt(i));
                                File file = new File(path);
                                try {
                                    // The adapter entry is removed only when the file existed, was
                                    // a regular file and was actually deleted, so files that fail
                                    // to delete stay in the grid.
                                    if (file.exists() && file.isFile() && file.delete()) {
                                        adapter.removeItem(path);
                                        refreshEmptyState();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Toast.makeText(getActivity(), "Done! :)", Toast.LENGTH_SHORT ).show();
                        actionMode.finish();
                        return true;
                    case R.id.dc:
                        SparseBooleanArray selectedA = adapter.getSelectedItems();
                        for (int i = (selectedA.size() - 1); i >= 0; i--) {
                            if (selectedA.valueAt(i)) {
                                File file = new File(adapter.getItem(selectedA.keyAt(i)));
                                // Each selected file is passed to FileUtils.save, and nothing is
                                // removed from the grid.
                                FileUtils.save(file);
                            }
                        }
                        Toast.makeText(getActivity(), "Done! :)", Toast.LENGTH_SHORT ).show();
                        actionMode.finish();
                        return true;
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                // Clearing the adapter's selection when the bar closes keeps the next action mode
                // from starting with old selections.
                adapter.getSelectedItems().clear();
            }
        };

        mGridView.setAdapter(adapter);
        mGridView.setMultiChoiceModeListener(modeListener);
        // Called last so subclasses can use the adapter and grid, for example to set a mode flag
        // or an item click listener.
        setupItems();
        return view;
    }

    protected void  setupItems() {}

    @Override public void onActivityCreated(Bundle sis) {
        super.onActivityCreated(sis);
        // Shows the spinner for the first load, which the pull gesture does not trigger.
        mSwipeRefreshLayout.setRefreshing(true);
        loadItems();
    }

    private void loadItems() {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override public void subscribe(ObservableEmitter<List<String>> emitter) {
                emitter.onNext(loadPaths());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override public void accept(List<String> paths) {
                // The result arrives asynchronously; if the fragment was detached in the meantime,
                // its views are not touched.
                if (isAdded()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setItems(paths);
                    refreshEmptyState();
                }
            }
        });
    }

    protected void refreshEmptyState() {
        adapter.notifyDataSetChanged();
        // An empty adapter hides the whole refresh layout, grid included, and shows the empty view
        // instead.
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on an io thread from loadItems, so it may do blocking file work but must not touch
     * views.
     */
    protected abstract List<String> loadPaths();

}
