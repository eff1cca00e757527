/*
 * Full-screen activity that shows one image file and offers save, set-as, share and delete actions
 * through floating buttons. onCreate reads the file path from the "pos" extra and the list
 * position from the "position" extra, then attaches a listener built by one of the factory methods
 * to each button. The set-as and share listeners read the imageFile field at click time, while the
 * save listener is handed the file directly. Delete goes through a confirmation dialog to
 * deleteImage, which removes the file, reports the position back to the launching activity and
 * finishes.
 */
package com.sydario.video.downloader.ui.viewer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sydario.video.downloader.R;
import com.sydario.video.downloader.util.FileUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;

public class ImageViewer extends AppCompatActivity {

    /**
     * Assigned once in onCreate, before any listener can fire, and read by the set-as, share and
     * delete actions.
     */
    private File imageFile;
    /**
     * Sent back under the "pos" key by deleteImage so the caller can tell which item was removed.
     */
    public int position;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        // Hides the status bar so the image uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ak);




        Toolbar toolbar = findViewById(R.id.ew);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().show();

        Intent intent = getIntent();

        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // this line would throw.
        String imagePath = intent.getExtras().getString("pos");
        position = intent.getExtras().getInt("position");
        imageFile = new File(imagePath);

        PhotoView imageView = findViewById(R.id.d0);
        FloatingActionButton fabSave = findViewById(R.id.dc);

        FloatingActionButton fabSetAs = findViewById(R.id.fc);
        FloatingActionButton fabShare = findViewById(R.id.d7);
        FloatingActionButton fabDelete = findViewById(R.id.b5);

        // The delete button shows by default and is hidden only when the "deleteFab" preference is
        // explicitly false.
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("deleteFab", true)){
            fabDelete.setVisibility(View.VISIBLE);
        }else{
            fabDelete.setVisibility(View.GONE);
        }

        fabSave.setOnClickListener(createSaveListener(imageFile));
        fabSetAs.setOnClickListener(createSetAsListener());
        fabShare.setOnClickListener(createShareListener());
        fabDelete.setOnClickListener(createDeleteListener());

        // Glide decodes the file off the main thread and fills the zoomable PhotoView when it is
        // ready.
        Glide.with(this).load(imagePath).into(imageView);




    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar Up arrow has an action, which closes the viewer without setting a
        // result. True is returned for every item, so other items count as handled too.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    protected View.OnClickListener createDeleteListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ImageViewer.this);
                // "Nope" only dismisses the dialog, and the file is touched only through the
                // positive button.
                builder
                        .setMessage("Sure to Delete this Image?")
                        .setNegativeButton("Nope", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteImage();
                                Toast.makeText(ImageViewer.this, "Image Deleted", Toast.LENGTH_SHORT).show();

                            }
                        });

                builder.create().show();
            }
        };
    }

    protected View.OnClickListener createShareListener()
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri imageUri = Uri.parse("file://" + imageFile.getAbsolutePath());
                try{
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // Limiting the send to one fixed package means startActivity throws
                    // ActivityNotFoundException when that app is absent, which the catch below
                    // turns into a toast.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(shareIntent);


                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ImageViewer.this, "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();

                }


            }
        };
    }

    protected View.OnClickListener createSetAsListener()
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri path = Uri.parse("file://" + imageFile.getAbsolutePath());
                // The chooser lists apps that accept an image to attach, for example as a
                // wallpaper or contact photo.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(path, "image/*");
                intent.putExtra("mimeType", "image/*");
                // Lets the chosen app read the URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Set as: "));


            }
        };
    }

    public void deleteImage(){
        // The return value of delete() is ignored, and the result code below rechecks exists()
        // instead.
        if(imageFile.exists()) {
            imageFile.delete();
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra("pos",position);
        // RESULT_OK only when the file is gone, so the caller keeps an item whose file could not be deleted.
        setResult(imageFile.exists() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,returnIntent);

        // Finishing delivers the result set above to the launching activity.
        finish();


    }

    // Copies the image into /StorySaver/ on external storage and asks the media scanner to index it
    public View.OnClickListener createSaveListener(final File file)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The copy keeps the original file name, so saving the same image twice
                    // targets the same destination path.
                    String dirPath= Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaver/";
                    File dst = new File(dirPath + file.getName());

                    // The toast and media scan run only when the copy returns without throwing;
                    // a failure is logged and told to the user.
                    FileUtils.copyFile(file,dst );
                    Toast.makeText(ImageViewer.this, "Image Saved to Gallery :)", Toast.LENGTH_SHORT).show();

                    // The broadcast asks the media scanner to index the new copy so gallery apps
                    // can list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(dirPath + file.getName())));
                    ImageViewer.this.sendBroadcast(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("GridView", "onClick: Error: " + e.getMessage());
                    Toast.makeText(ImageViewer.this, "Image not saved :(", Toast.LENGTH_SHORT).show();
                }

            }
        };
    }
}
