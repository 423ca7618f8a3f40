/*
 * Lists the device's images, newest first, in a three-column grid. A tap decodes the chosen image,
 * crops it if a Crop was given, writes it as a JPEG into the cache dir and finishes with that file
 * as the result. The Crop comes in through the intent that getIntent builds and is read once in
 * onCreate. The image list is filled before the adapter is attached and does not change
 * afterwards.
 */
package com.zalveren.album;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one image of the device's gallery. With a Crop request the image is cut to a centred
 * square of that many pixels a side and saved in the cache dir. The result carries the picked
 * file as a PhotoItem list in the "selectPhotoList" extra.
 */
public class PhotoListActivity extends AppCompatActivity {

    private static final String EXTRA_CROP = "crop";

    private final List<Uri> images = new ArrayList<>();
    private Crop crop;

    public static Intent getIntent(Context context, Crop crop) {
        Intent intent = new Intent(context, PhotoListActivity.class);
        intent.putExtra(EXTRA_CROP, crop);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument getIntent is Activity's launch intent, not the static builder above;
        // without the extra, crop stays null and pick saves the image uncropped.
        crop = (Crop) getIntent().getSerializableExtra(EXTRA_CROP);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        setContentView(recyclerView);
        loadImages();
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                // Each cell is a square a third of the screen wide, using integer division: a
                // 1080-pixel-wide screen gives 360 by 360 cells.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Uri uri = images.get(position);
                Glide.with(holder.itemView).load(uri).into((ImageView) holder.itemView);
                // The click handler is replaced on each bind, so a recycled cell picks the URI it
                // currently shows.
                holder.itemView.setOnClickListener(v -> pick(uri));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media._ID};
        // Only the _ID column is read; sorting by DATE_ADDED descending puts the newest images
        // first, and try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
        }
    }

    /** Returns the picked image, cropped when asked, as the result. */
    void pick(Uri uri) {
        try {
            File out = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null for data it cannot decode; throwing here sends that case
            // to the toast below, and the activity stays open for another pick.
            if (bitmap == null) throw new IllegalStateException("not an image: " + uri);
            // A missing Crop, or a size of zero or less, keeps the full decoded image.
            if (crop != null && crop.getSize() > 0) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // Cuts the largest centred square: a 4000 by 3000 image gives side 3000 and origin
                // (500, 0), and a Crop of 200 then scales that to 200 by 200 with filtering.
                Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                bitmap = Bitmap.createScaledBitmap(square, crop.getSize(), crop.getSize(), true);
            }
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
            ArrayList<PhotoItem> picked = new ArrayList<>();
            picked.add(new PhotoItem(out.getAbsolutePath()));
            // The result is a one-element PhotoItem list holding the cache file's absolute path.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectPhotoList", picked));
            finish();
        } catch (Exception e) {
            // A failure in reading, decoding, cropping or writing shows the exception's message
            // and sets no result.
            Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }
}
