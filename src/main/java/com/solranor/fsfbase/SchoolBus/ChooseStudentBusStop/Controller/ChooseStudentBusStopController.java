/*
 * Runs a two-step screen for assigning school bus stops to the students passed in the launching
 * Intent. The first instance, without isReturnType, lists outbound stops. Tapping one starts a
 * second instance with isReturnType true and the chosen stop id as previousBusStop. In the second
 * instance, tapping a return stop sends both ids to BuslineStopsService. A save that affects
 * exactly one record returns result 2 and finishes the second instance; onActivityResult then
 * finishes the first one too. Loaded stops get a "does not use the bus" entry with id -1 added at
 * the front, and a text filter narrows the list shown.
 */
package com.solranor.fsfbase.SchoolBus.ChooseStudentBusStop.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.solranor.fsfbase.beans.SchoolBus.BuslineStops;
import com.solranor.fsfbase.schoolbus.busstop.BuslineStopsService;
import com.solranor.fsfbase.schoolbus.choosestop.ChooseStopView;
import com.solranor.fsfmaplebearcampogrande.R;

import java.text.Normalizer;
import java.util.ArrayList;

public class ChooseStudentBusStopController extends AppCompatActivity implements BuslineStopsService.BuslineStopsCallback {
    private StopsAdapter stopsAdapter;
    private BuslineStopsService busStopLoader;
    private ArrayList<BuslineStops> allStops;
    private ArrayList<BuslineStops> filteredStops;
    /**
     * Shared by reference with StopsAdapter. In each array, index 0 and 1 hold the outbound and
     * return stop ids as strings, and index 2 holds the label shown in a row.
     */
    private ArrayList<String[]> selectedStudents;
    private boolean isReturnType;
    private ChooseStopView statusView;
    /**
     * Zero in the first step, because no previousBusStop extra is passed to it.
     */
    private int previousBusStopId;
    private int selectedBusStopId;

    @Override
    public void onError(String error, int errorCode) {
        // The last argument, 1, is the code that onStopConfirmed treats as "reload stops".
        // onSaveError passes 2, which means "resend the selection".
        statusView.showSnackbar(getString(R.string.tv_erro_conectar), getString(R.string.tv_erro_conectar_tentar_novamente), 0, 1);
        statusView.setLoading(false);
    }

    @Override
    public void onSaveError(String error, int errorCode) {
        statusView.showSnackbar(getString(R.string.tv_erro_conectar), getString(R.string.tv_erro_conectar_tentar_novamente), 0, 2);
        statusView.setLoading(false);
    }

    @Override
    public void onSaveSuccess(int count_affected) {
        // Any count other than 1 counts as a failure, and the count is appended to the error
        // message.
        if (count_affected == 1) {
            setResult(2);
            finish();
        } else {
            statusView.showSnackbar(getString(R.string.schoolbus_chooseBusStopError) + " " + count_affected, "", 0, 0);
            statusView.setLoading(false);
        }
    }

    /**
     * The position indexes filteredStops, which matches what the adapter shows: after a load,
     * allStops and filteredStops hold the same items in the same order.
     */
    public void onStopSelected(int position) {
        BuslineStops stop = filteredStops.get(position);

        if (!isReturnType) {
            Intent intent = new Intent(this, ChooseStudentBusStopController.class);
            intent.putExtra("studentChoosed", selectedStudents);
            intent.putExtra("isReturnType", true);
            intent.putExtra("previousBusStop", stop.getId());
            // Request code 1; onActivityResult checks only the result code.
            startActivityForResult(intent, 1);
        } else {
            selectedBusStopId = stop.getId();
            busStopLoader.sendSelectedStops(selectedStudents, previousBusStopId, selectedBusStopId);
        }


    }

    /**
     * Handles the codes 1 and 2 that onError and onSaveError pass to showSnackbar. Code 2 resends
     * the last selected ids.
     */
    public void onStopConfirmed(int result) {

        if (result == 1)
            reloadStops();
        else if (result == 2) {
            busStopLoader.sendSelectedStops(selectedStudents, previousBusStopId, selectedBusStopId);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2 means the second step saved successfully, so this activity also closes and
        // passes the result on to its own caller.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The extras must be present. A missing bundle or "studentChoosed" list throws or leaves
        // the list null.
        selectedStudents = (ArrayList<String[]>) intent.getExtras().getSerializable("studentChoosed");
        isReturnType = intent.getExtras().getBoolean("isReturnType");
        previousBusStopId = intent.getExtras().getInt("previousBusStop", 0);
        busStopLoader = new BuslineStopsService(this);
        busStopLoader.setListener(this);
        statusView = new ChooseStopView(this, this);
        statusView.showView(isReturnType);

        allStops = new ArrayList<BuslineStops>();
        filteredStops = new ArrayList<BuslineStops>();
        // Starts with an empty list; stops arrive later through onStopsLoaded after reloadStops.
        stopsAdapter = new StopsAdapter(this, new ArrayList<BuslineStops>(), selectedStudents, isReturnType);
        statusView.setAdapter(stopsAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        statusView.loadBanner();
    }

    public void reloadStops() {
        statusView.setLoading(true);
        busStopLoader.requestBuslines(isReturnType);
    }

    @Override
    public void onStopsLoaded(ArrayList<BuslineStops> stops) {
        statusView.setLoading(false);

        //add default for students that dont use bus
        BuslineStops defaultStop = new BuslineStops();
        defaultStop.setId(-1);
        defaultStop.setName(getString(R.string.schoolbus_title_studentDontGoWithBus));
        // Both lists are cleared first, so reloading replaces the stops rather than adding
        // duplicates.
        allStops.clear();
        allStops.add(defaultStop);
        allStops.addAll(stops);

        filteredStops.clear();
        filteredStops.add(defaultStop);
        filteredStops.addAll(stops);

        stopsAdapter.setStops(allStops);
        stopsAdapter.notifyDataSetChanged();

    }

    /**
     * Filters allStops and shows only the matches. The query is lowercased and its accents are
     * stripped, for example "São" becomes "sao". Stop fields are normalized the same way before
     * matching.
     */
    public void filterStops(String nameToFilter) {
        // nameToFilter must not be null. An empty query matches every stop whose busline name or
        // stop name is non-null. The id -1 entry stays only if its name matches.
        filteredStops.clear();

        nameToFilter = normalizeForFilter(nameToFilter);

        for (BuslineStops s : allStops) {
            // For example, the query "Sao" becomes "sao" and matches a stop named "São Bento",
            // because that name normalizes to "sao bento".
            if (s.getBuslineName() != null && normalizeForFilter(s.getBuslineName()).contains(nameToFilter) || s.getBuslineName() != null && normalizeForFilter(s.getAddress()).contains(nameToFilter) || s.getName() != null && normalizeForFilter(s.getName()).contains(nameToFilter)) {
                filteredStops.add(s);
            }
        }

        stopsAdapter.setStops(filteredStops);
        stopsAdapter.notifyDataSetChanged();

    }

    /**
     * NFD splits an accented letter into its base letter plus a combining mark, and the regex then
     * drops every non-ASCII character. So "é" becomes "e", while other non-ASCII characters vanish
     * entirely. A null value throws.
     */
    private static String normalizeForFilter(String value) {
        String temp = Normalizer.normalize(value.toLowerCase(), Normalizer.Form.NFD);
        return temp.replaceAll("[^\\p{ASCII}]", "");
    }

}
