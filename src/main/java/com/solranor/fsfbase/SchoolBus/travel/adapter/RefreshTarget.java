package com.solranor.fsfbase.schoolbus.travel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.SchoolBus.StudentsStops.Controller.StudentStopsController;
import com.solranor.fsfbase.SchoolBus.TravelMap.Controller.TravelMapController;
import com.solranor.fsfbase.beans.SchoolBus.TravelBeans;
import com.solranor.fsfbase.schoolbus.travel.model.TravelDataManager;
import com.solranor.fsfbase.schoolbus.travel.view.TravelListView;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Fragment that lists school bus travels and reloads them every two minutes, after an error as
 * well as after a successful load. It also handles the map, call-driver and settings actions for
 * each card.
 */
public class RefreshTarget
        extends Fragment
        implements TravelDataManager.TravelDataListener,
        MenuActivity.FragmentMenuCallback,
        TravelCardAdapter.CardClickListener {

    /**
     * This is a compile-time constant, so it must match the request code that callDriver passes to
     * requestPermissions.
     */
    private final int requestCallPermission = 1;
    /**
     * Being a constant initialised final field lets it serve as a case label in onItemSelected.
     */
    private final int settingsMenuId = 1;
    /** Posição do card que aguarda a permissão para a chamada. */
    private int callResponse;
    /** ArrayList de viagens. */
    private ArrayList<TravelBeans> travels;
    /** Adapter para o RecycleView. */
    private TravelCardAdapter adapter;
    private TravelListView view;
    private Activity activity;
    private TravelDataManager travelLoader;
    Handler handler;
    Runnable refreshList;
    /** Timer da tela. */
    private Timer timer;

    /**
     * Método auxiliar para instanciar o fragment.
     * @return RefreshTarget
     */
    public static RefreshTarget newInstance() {
        return new RefreshTarget();
    }

    /**
     * Keeps at most one pending refresh. Any earlier post is removed before a new one is queued,
     * so repeated loads or errors don't stack timers.
     */
    private void scheduleRefresh() {
        if (handler == null) handler = new Handler();
        else handler.removeCallbacks(refreshList);

        refreshList = new RefreshRunnable(this);

        // Refresh da lista a cada 2 minutos.
        handler.postDelayed(refreshList, 120000L);
    }

    /**
     * The list is left unchanged on failure, but a retry is still scheduled two minutes later
     * (not once the page has gone).
     */
    @Override
    public void onError(String sError, int iReturnID) {
        if (!isAdded()) {
            return;
        }
        // Desativa o loading da tela.
        view.setLoading(false);

        // Erro de conexão.
        view.showSnackbar(getString(R.string.tv_erro_conectar), getString(R.string.tv_erro_conectar), 0);

        scheduleRefresh();
    }

    /**
     * The position indexes the travels list as it was last loaded; one outside it is ignored.
     */
    @Override
    public void onSeeOnMapClick(View v, int position) {
        if (position < 0 || position >= travels.size()) return;
        Intent intUnasMap = new Intent(activity, TravelMapController.class);
        intUnasMap.putExtra("travelIDChose", travels.get(position).getTravelID());
        intUnasMap.putExtra("position", position);
        activity.startActivity(intUnasMap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        activity = getActivity();

        // ***** Layout
        view = new TravelListView(activity, this);

        activity = getActivity();
        travelLoader = new TravelDataManager();
        travelLoader.setListener(this);

        // ***** Carrega a lista de viagens.
        travelLoader.loadTravels(activity);

        float dpScale  = activity.getResources().getDisplayMetrics().density;
        int iTravelModel = AppSession.getInstance().getUser().getSettings().getSchoolBusModel();

        // ***** Carrega os dados para o Recycler View.
        travels = new ArrayList<>();
        // The adapter holds this same list instance. Later loads clear and refill it rather than
        // replacing it.
        adapter = new TravelCardAdapter(travels, activity, dpScale, iTravelModel);
        adapter.setClickListener(this);

        View rootView = view.createView(inflater, container, savedInstanceState);

        view.setAdapter(adapter);

        // Cria o timer.
        timer = new Timer();

        return rootView;
    }

    /**
     * Repeats the call for the card saved in callResponse only when CALL_PHONE was granted. Any
     * other request code, a denial or a cancellation does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == requestCallPermission) {
            // ***** Request Call Phone
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted, yay! Do the
                // chamada do celular
                onCallDriverClick(null, callResponse);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) handler.removeCallbacks(refreshList);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // *** Recarrega o banner view.
        view.resumeBanner();
    }

    /** Método para recarregar manualmentea lista de viagens. */
    public void reloadTravels() {
        // Cria uma nova lista.
        travels.clear();
        // The list was emptied first, so the cards disappear and the loading state shows until
        // onTravelsLoaded or onError arrives.
        travelLoader.loadTravels(activity);
        adapter.setTravels(travels);
        adapter.notifyDataSetChanged();


        // *** Atualiza o layout
        view.setLoading(true);
    }

    /** Resposta atualização de lista de viagens. */
    @Override
    public void onTravelsLoaded(ArrayList<TravelBeans> paramsTravel){

        // Adiciona conteúdo ao Array.
        travels.clear();

        // The setup hint shows only when the load returned no travels.
        view.setInfoVisible((paramsTravel.size() == 0));

        travels.addAll(paramsTravel);
        adapter.setTravels(travels);
        adapter.notifyDataSetChanged();

        // Desativa o loading da tela.
        view.setLoading(false);

        scheduleRefresh();
    }

    @Override
    public boolean onCreateMenu(Menu menu, Activity activity) {
        MenuItem optionsItem = menu.add(Menu.NONE, settingsMenuId, Menu.NONE, R.string.schoolbus_setting_student);
        optionsItem.setIcon(R.drawable.sb_icon_setting);

        int tintColor = AppConstants.getColor2(activity, R.color.ColorTintAppBar);
        // mutate() tints only this copy of the icon, so other uses of the same drawable keep their
        // colour.
        optionsItem.getIcon().mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        optionsItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    @Override
    public void onItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case settingsMenuId:
                Intent intent = new Intent(activity, StudentStopsController.class);
                activity.startActivity(intent);
            break;
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    /** Click no card para chamar o motorista. */
    @Override
    public void onCallDriverClick(View v, int position) {

        if (position < 0 || position >= travels.size()) return;

        // Recupera o telefone do motorista da viagem.
        String sDriverPhone = travels.get(position).getDriverPhone();

        // A false result means the permission dialog was shown instead of a call. The position is
        // kept so the call can be retried when the grant arrives.
        boolean success = travelLoader.callDriver(activity, requestCallPermission, sDriverPhone);

        if(!success) {
            callResponse = position;
        }
    }

}
