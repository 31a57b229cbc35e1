/*
 * Shows seven grids of collage layout thumbnails, one grid for each photo count from one to seven,
 * and turns a tap into a choice of layout. A tap sets the static collageCount and collageKey, then
 * opens the multi-image picker once camera and storage permissions are granted on API 23 and
 * above. A missing permission triggers a system request with code 4, and the result callback
 * either starts the picker or explains the denial. When the picker, launched with code 13, returns
 * RESULT_OK, this screen returns RESULT_OK with a "ToHome" extra and finishes.
 */
package com.fenrovex.threedcollagemaker.Activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenrovex.threedcollagemaker.ExpandableGridView;
import com.fenrovex.threedcollagemaker.R;
import com.fenrovex.threedcollagemaker.adapters.CollageAdapter;
import com.fenrovex.threedcollagemaker.multiselect.ImagePickerActivity;
import com.fenrovex.threedcollagemaker.multiselect.ImagePickerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollageSelecterActivity extends BaseActivity {

    /**
     * Drawable ids for the one-photo thumbnails, filled by loadOneImages; a thumbnail's index in
     * this list decides the number in its collage key.
     */
    private ArrayList<Integer> oneImages;
    private ArrayList<Integer> twoImages;
    private ArrayList<Integer> threeImages;
    private ArrayList<Integer> fourImages;
    private ArrayList<Integer> fiveImages;
    private ArrayList<Integer> sixImages;
    private ArrayList<Integer> sevenImages;

    /**
     * Set on every tap to a count word, an underscore and the one-based cell position; tapping the
     * third cell of the two-photo grid gives "two_3". It is static, so it can still be read after
     * this activity finishes.
     */
    public static String collageKey;
    /**
     * Reassigned by each setup method, so after setupGrids it refers to the seven-photo grid's
     * adapter; each grid keeps its own adapter through setAdapter.
     */
    CollageAdapter adapter;
    /**
     * Number of photos the chosen layout takes, 1 to 7, set in the same tap handler as collageKey.
     */
    public static int collageCount;

    /**
     * The previous selection. The picker keeps it in ImagePickerActivity.selectedUris, which is
     * what goes along as "image_uris" each time the picker opens.
     */
    public static ArrayList<Uri> selectedUris = new ArrayList<>();
    private String logTag = "Collage Selecter";
    /**
     * Grid views looked up in onCreate through setupGrids; they are null until setContentView has
     * run.
     */
    ExpandableGridView gridOne,gridTwo,gridThree,gridFour,gridFive,gridSix,gridSeven;



    /**
     * Binds the four-image grid (grid_collage_4) with collageCount 4.
     */
    private void setupFourGrid() {
        gridFour = (ExpandableGridView) findViewById(R.id.grid_collage_4);
        gridFour.setExpanded(true);

        // The list must be loaded before the adapter is built from it, or the adapter would
        // receive null.
        loadFourImages();

        adapter = new CollageAdapter(this, fourImages);
        gridFour.setAdapter(adapter);

        gridFour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Both statics are set before openImagePicker, so they already hold the choice if
                // the picker start is delayed behind a permission request.
                collageCount=4;
                // The position is zero-based, hence the +1: the first cell gives "four_1" and the
                // thirteenth gives "four_13".
                collageKey="four_"+(position+1);
                openImagePicker();

            }
        });
    }

    /**
     * Builds a new list on each call with 13 entries; their order fixes the key numbers, so
     * reordering these lines changes which key a thumbnail produces.
     */
    private void loadFourImages() {
        fourImages = new ArrayList<>();

        fourImages.add(R.drawable.tfour1);
        fourImages.add(R.drawable.tfour2);
        fourImages.add(R.drawable.tfour3);
        fourImages.add(R.drawable.tfour4);
        fourImages.add(R.drawable.tfour5);
        fourImages.add(R.drawable.tfour6);
        fourImages.add(R.drawable.tfour7);
        fourImages.add(R.drawable.tfour8);
        fourImages.add(R.drawable.tfour9);
        fourImages.add(R.drawable.tfour10);
        fourImages.add(R.drawable.tfour11);
        fourImages.add(R.drawable.tfour12);
        fourImages.add(R.drawable.tfour13);
    }

    /**
     * Same wiring as the four-photo grid, with count 3 and the "three_" prefix.
     */
    private void setupThreeGrid() {
        gridThree = (ExpandableGridView) findViewById(R.id.grid_collage_3);
        gridThree.setExpanded(true);

        loadThreeImages();

        adapter = new CollageAdapter(this, threeImages);
        gridThree.setAdapter(adapter);

        gridThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                collageCount=3;
                collageKey="three_"+(position+1);

                openImagePicker();
            }
        });
    }

    /**
     * 13 thumbnails, so the keys run from "three_1" to "three_13".
     */
    private void loadThreeImages() {
        threeImages = new ArrayList<>();

        threeImages.add(R.drawable.tthree1);
        threeImages.add(R.drawable.tthree2);
        threeImages.add(R.drawable.tthree3);
        threeImages.add(R.drawable.tthree4);
        threeImages.add(R.drawable.tthree5);
        threeImages.add(R.drawable.tthree6);
        threeImages.add(R.drawable.tthree7);
        threeImages.add(R.drawable.tthree8);
        threeImages.add(R.drawable.tthree9);
        threeImages.add(R.drawable.tthree10);
        threeImages.add(R.drawable.tthree11);
        threeImages.add(R.drawable.tthree12);
        threeImages.add(R.drawable.tthree13);
    }

    /**
     * Same wiring for the two-photo layouts, with count 2 and the "two_" prefix.
     */
    private void setupTwoGrid() {
        gridTwo = (ExpandableGridView) findViewById(R.id.grid_collage_2);
        gridTwo.setExpanded(true);

        loadTwoImages();

        adapter = new CollageAdapter(this, twoImages);
        gridTwo.setAdapter(adapter);

        gridTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                collageCount=2;
                collageKey="two_"+(position+1);

                openImagePicker();
            }
        });
    }

    /**
     * 7 thumbnails, so the keys run from "two_1" to "two_7".
     */
    private void loadTwoImages() {
        twoImages = new ArrayList<>();

        twoImages.add(R.drawable.ttwo1);
        twoImages.add(R.drawable.ttwo2);
        twoImages.add(R.drawable.ttwo3);
        twoImages.add(R.drawable.ttwo4);
        twoImages.add(R.drawable.ttwo5);
        twoImages.add(R.drawable.ttwo6);
        twoImages.add(R.drawable.ttwo7);
    }

    /**
     * Same wiring for the single-photo layouts, with count 1 and the "one_" prefix.
     */
    private void setupOneGrid() {
        gridOne = (ExpandableGridView) findViewById(R.id.grid_collage_1);
        gridOne.setExpanded(true);

        loadOneImages();

        adapter = new CollageAdapter(this, oneImages);
        gridOne.setAdapter(adapter);

        gridOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                collageCount=1;
                collageKey="one_"+(position+1);

                openImagePicker();

            }
        });
    }

    /**
     * 15 thumbnails, the largest set here, so the keys run from "one_1" to "one_15".
     */
    private void loadOneImages() {
        oneImages = new ArrayList<>();

        oneImages.add(R.drawable.tone1);
        oneImages.add(R.drawable.tone2);
        oneImages.add(R.drawable.tone3);
        oneImages.add(R.drawable.tone4);
        oneImages.add(R.drawable.tone5);
        oneImages.add(R.drawable.tone6);
        oneImages.add(R.drawable.tone7);
        oneImages.add(R.drawable.tone8);
        oneImages.add(R.drawable.tone9);
        oneImages.add(R.drawable.tone10);
        oneImages.add(R.drawable.tone11);
        oneImages.add(R.drawable.tone12);
        oneImages.add(R.drawable.tone13);
        oneImages.add(R.drawable.tone14);
        oneImages.add(R.drawable.tone15);


    }


    /**
     * On API 23 and above permissions are granted at runtime, so they are checked first. When any
     * are missing, checkPermissions has already sent the system request, the toast shows at the
     * same time, and the picker is started later from onRequestPermissionsResult. Below API 23 the
     * permissions come with installation, so the picker opens directly.
     */
    private void openImagePicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions()) {
                startImagePicker(new ImagePickerConfig());
            } else {
                Toast.makeText(this,"you dont allow to permission of access galllery ",Toast.LENGTH_SHORT).show();
            }
        } else {
            startImagePicker(new ImagePickerConfig());
        }
    }

    /**
     * Collects whichever of camera, read storage and write storage are not yet granted and asks
     * for all of them in one request with code 4, the code onRequestPermissionsResult handles.
     * Returns true only when none are missing. Calling it can show the system prompt, so it has a
     * side effect beyond the check.
     */
    private boolean checkPermissions() {
        final int READ_PERMISSION = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int WRITE_PERMISSION = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final int CAMERA_PERMISSION=ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (CAMERA_PERMISSION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (READ_PERMISSION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (WRITE_PERMISSION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The array is sized to the list, so toArray fills it rather than allocating a new
            // one.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
            return false;
        }
        return true;
    }

    /**
     * The config is handed over through a static setter on the picker class, not through the
     * intent, and it is set before the launch.
     */
    private void startImagePicker(ImagePickerConfig config) {
        ImagePickerActivity.setConfig(config);

        Intent intent = new Intent(this, ImagePickerActivity.class);
        // The previous selection is sent as "image_uris" only when it is non-null.
        if (ImagePickerActivity.selectedUris != null) {
            intent.putParcelableArrayListExtra("image_uris", ImagePickerActivity.selectedUris);
        }
        // Request code 13 is the one onActivityResult reacts to.
        startActivityForResult(intent, 13);
        afterActivityLaunch();
    }


    /**
     * Only request code 4, the code sent by checkPermissions, is handled. Any other code falls
     * through the switch and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(logTag, "Permission callback called-------");
        switch (requestCode) {
            case 4: {

                // The map is seeded with GRANTED for all three permissions because
                // checkPermissions leaves out the ones already granted. For example, if only
                // CAMERA was requested and denied, read and write stay GRANTED and only camera
                // reads DENIED.
                Map<String, Integer> perms = new HashMap<>();

                // Initialize the map with the requested permissions
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);


                // An empty result array means the request was interrupted before the user
                // answered, so nothing happens and the picker stays closed.
                if (grantResults.length > 0) {
                    // Android supplies grantResults in step with permissions, so the same index
                    // pairs each permission with its outcome and overwrites the seeded value.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // Check for all permissions
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            ) {
                        Log.d(logTag, "sms & location services permission granted");
                        // process the normal flow
                        startImagePicker(new ImagePickerConfig());

                    } else {
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        //show the dialog saying its necessary and try again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            // Choosing OK calls checkPermissions again, which re-requests and
                            // brings the outcome back to this method. Cancel reaches the same
                            // listener but matches no case.
                            showDialog("Storage Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            //permission is denied (and never ask again is checked)
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Both buttons share one listener, so the listener must tell them apart by the `which`
     * argument.
     */
    private void showDialog(String msg,
                            DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .create().show();
    }



    /**
     * Only a RESULT_OK from the picker (code 13) has an effect. If the picker is cancelled, this
     * screen stays open so the user can pick another layout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 13:
                    Intent returnIntent = new Intent();
                    // The caller receives RESULT_OK with "ToHome" set to true.
                    returnIntent.putExtra("ToHome", true);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    break;
            }
        }
    }


    /**
     * setContentView must come before setupGrids, because every grid is found with findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_selecter);

        initToolbar();

        initBanner();

        setupGrids();

    }

    /**
     * The order only affects which adapter the shared adapter field holds at the end, here the
     * seven-photo one.
     */
    private void setupGrids() {
        setupOneGrid();
        setupTwoGrid();
        setupThreeGrid();
        setupFourGrid();
        setupFiveGrid();
        setupSixGrid();
        setupSevenGrid();
    }

    /**
     * Same wiring for the seven-photo layouts, with count 7 and the "seven_" prefix.
     */
    private void setupSevenGrid() {
        gridSeven = (ExpandableGridView) findViewById(R.id.grid_collage_7);
        gridSeven.setExpanded(true);

        loadSevenImages();

        adapter = new CollageAdapter(this, sevenImages);
        gridSeven.setAdapter(adapter);

        gridSeven.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                collageCount=7;
                collageKey="seven_"+(position+1);
                openImagePicker();

            }
        });
    }

    /**
     * 6 thumbnails, so the keys run from "seven_1" to "seven_6".
     */
    private void loadSevenImages() {
        sevenImages = new ArrayList<>();

        sevenImages.add(R.drawable.tseven1);
        sevenImages.add(R.drawable.tseven2);
        sevenImages.add(R.drawable.tseven3);
        sevenImages.add(R.drawable.tseven4);
        sevenImages.add(R.drawable.tseven5);
        sevenImages.add(R.drawable.tseven6);
    }

    /**
     * Same wiring for the six-photo layouts, with count 6 and the "six_" prefix.
     */
    private void setupSixGrid() {
        gridSix = (ExpandableGridView) findViewById(R.id.grid_collage_6);
        gridSix.setExpanded(true);

        loadSixImages();

        adapter = new CollageAdapter(this, sixImages);
        gridSix.setAdapter(adapter);

        gridSix.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                collageCount=6;
                collageKey="six_"+(position+1);

                openImagePicker();

            }
        });
    }

    /**
     * 6 thumbnails, so the keys run from "six_1" to "six_6".
     */
    private void loadSixImages() {
        sixImages = new ArrayList<>();

        sixImages.add(R.drawable.tsix1);
        sixImages.add(R.drawable.tsix2);
        sixImages.add(R.drawable.tsix3);
        sixImages.add(R.drawable.tsix4);
        sixImages.add(R.drawable.tsix5);
        sixImages.add(R.drawable.tsix6);
    }

    /**
     * Same wiring for the five-photo layouts, with count 5 and the "five_" prefix.
     */
    private void setupFiveGrid() {
        gridFive = (ExpandableGridView) findViewById(R.id.grid_collage_5);
        gridFive.setExpanded(true);

        loadFiveImages();

        adapter = new CollageAdapter(this, fiveImages);
        gridFive.setAdapter(adapter);

        gridFive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                collageCount=5;
                collageKey="five_"+(position+1);

                openImagePicker();

            }
        });
    }

    /**
     * 6 thumbnails, so the keys run from "five_1" to "five_6".
     */
    private void loadFiveImages() {
        fiveImages = new ArrayList<>();

        fiveImages.add(R.drawable.tfive1);
        fiveImages.add(R.drawable.tfive2);
        fiveImages.add(R.drawable.tfive3);
        fiveImages.add(R.drawable.tfive4);
        fiveImages.add(R.drawable.tfive5);
        fiveImages.add(R.drawable.tfive6);
    }
}
