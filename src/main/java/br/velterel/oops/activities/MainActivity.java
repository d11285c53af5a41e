/*
 * Hosts the app's main screen, a bottom navigation bar whose tabs swap fragments, once a logged-in
 * session and profile are known. Session values (login response, profile, edge, base URL, vendor,
 * portal) come from the launching intent or the saved bundle into SessionViewModel, and from there
 * go out as extras or fragment arguments to every screen this activity opens. On start it either
 * runs the content loads, sends the user to profile selection or PIN entry, or logs in again from
 * a stored token or credentials. The loads run side by side: each queues a name in
 * pendingRequests, and onLoadStepDone reveals the tabs when the queue empties. Any failure covers
 * the screen with an ErrorFragment whose retry restarts the sequence.
 */
package br.velterel.oops.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import br.velterel.oops.R;
import br.velterel.oops.fragments.AccountFragment;
import br.velterel.oops.fragments.ErrorFragment;
import br.velterel.oops.fragments.HomeFragment;
import br.velterel.oops.fragments.RecordingsFragment;
import br.velterel.oops.fragments.TvFragment;
import br.velterel.oops.fragments.VodContainerFragment;
import br.velterel.oops.viewmodel.SessionViewModel;
import br.velterel.oops.viewmodel.SessionViewModelFactory;
import br.velterel.oops.model.Channel;
import br.velterel.oops.model.Edge;
import br.velterel.oops.model.Portal;
import br.velterel.oops.model.Profile;
import br.velterel.oops.model.Vendor;
import br.velterel.oops.responses.LoginResponse;
import br.velterel.oops.utils.ApiClientManager;
import br.velterel.oops.utils.BottomNavigationUtils;
import br.velterel.oops.utils.CsmsErrorMapper;
import br.velterel.oops.utils.ErrorCodeMapper;
import br.velterel.oops.utils.ErrorMessages;

import butterknife.ButterKnife;

import com.securepreferences.SecurePreferences;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

public class MainActivity extends LocalizedActivity {

    /**
     * Package-visible so MainActivity_ViewBinding can assign it when ButterKnife.bind runs in
     * onCreate; before that it is null.
     */
    Toolbar toolbar;
    BottomNavigationView bottomNavigation;

    /**
     * Holds the session values and serves the network loads; it is obtained through
     * ViewModelProviders, so it outlives configuration changes of this activity.
     */
    private SessionViewModel viewModel;
    // Names of the startup requests still running; the content is shown once it is empty.
    private Queue<String> pendingRequests;

    /**
     * Menu id of the tab to show once loading is done. 0 means none chosen yet, and onLoadStepDone
     * then falls back to the first menu item. Each tab selection updates it, and it is restored
     * from saved state.
     */
    private int selectedItemId;
    /**
     * Wall-clock milliseconds of the last completed load round. 0 means no round has completed in
     * this instance or its saved state, which makes onStart run the full startup.
     */
    private long lastSyncTime;

    /**
     * Assigned in onCreateOptionsMenu. Until then setSearchVisible does nothing, which is why the
     * menu callback applies contentLoaded itself.
     */
    private MenuItem searchItem;

    /**
     * Becomes true when every startup load has finished. It is read when the options menu is
     * created, so search appears only after loading.
     */
    private boolean contentLoaded;
    /**
     * Stays true until the startup channel request succeeds once, so later load rounds in the same
     * instance skip that request. It is not saved, so a recreated activity asks again.
     */
    private boolean needsStartupChannel = true;
    /**
     * Set when the startup channel request returned a channel. onLoadStepDone opens the player
     * once, after all other loads, and clears it.
     */
    private boolean playerPending = false;
    /**
     * channelId and channelType are copied from the startup channel and handed to
     * TvPlayerActivity.
     */
    private long channelId;
    private String channelType;

    /**
     * Attached to every ErrorFragment, including one the fragment manager restores in onCreate. It
     * pops the error entry that showError pushed, then decides the start destination again.
     */
    private final View.OnClickListener retryListener = view -> {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) return;

        fm.popBackStack();
        resolveStartDestination();
    };

    /**
     * Back is handled in layers: first the VOD tab's own child back stack, then this activity's
     * back stack (such as the error screen), then a return to the first tab. Only on the first tab
     * with nothing to pop does the default behaviour close the activity.
     */
    @Override
    public void onBackPressed() {

        if (bottomNavigation.getSelectedItemId() == R.id.navigation_vod) {
            Fragment vodContainer = getSupportFragmentManager().findFragmentByTag("fragment_vod");
            if (vodContainer != null) {
                FragmentManager childFm = vodContainer.getChildFragmentManager();
                // Pops only while more than one entry remains, so the bottom entry of the VOD
                // container is never popped here; with a single entry, handling falls through to
                // the next layer.
                if (childFm.getBackStackEntryCount() > 1) {
                    childFm.popBackStack();
                    return;
                }
            }
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }

        // The first menu item acts as home. Since hideDisabledSections can remove items, this is
        // whichever section is left in first place.
        int firstItemId = bottomNavigation.getMenu().getItem(0).getItemId();
        if (bottomNavigation.getSelectedItemId() != firstItemId) {
            bottomNavigation.setSelectedItemId(firstItemId);
            return;
        }

        super.onBackPressed();
    }

    /**
     * Views must be bound before setSupportActionBar and setupNavigation use them, and the
     * viewmodel must exist before it is filled. A fresh start takes only the login response and
     * profile from the intent; recreation takes all six session values from the bundle. Each
     * non-null value overwrites the viewmodel's copy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // Leaves the toolbar without a title until the navigation listener sets the selected
        // item's title.
        setTitle(null);

        setupNavigation();

        // Restoring lastSyncTime here lets onStart skip reloading after a recreation that happened
        // within the hour.
        if (savedInstanceState != null) {
            selectedItemId = savedInstanceState.getInt("selected_item_id", 0);
            lastSyncTime = savedInstanceState.getLong("last_sync_timestamp", 0);
        }

        int vendorId = ApiClientManager.getInstance().getVendorId();
        int portalId = ApiClientManager.getInstance().getPortalId();
        SessionViewModelFactory factory = new SessionViewModelFactory(vendorId, portalId);
        viewModel = ViewModelProviders.of(this, factory).get(SessionViewModel.class);

        LoginResponse loginResponse = null;
        Profile currentProfile = null;
        Edge selectedEdge = null;
        String widevineProxyUrl = null;
        Vendor vendor = null;
        Portal portal = null;

        if (savedInstanceState == null) {
            loginResponse = (LoginResponse) getIntent().getSerializableExtra("login_response");
            currentProfile = (Profile) getIntent().getSerializableExtra("current_profile");
        } else {
            loginResponse = (LoginResponse) savedInstanceState.getSerializable("login_response");
            currentProfile = (Profile) savedInstanceState.getSerializable("current_profile");
            selectedEdge = (Edge) savedInstanceState.getSerializable("selected_edge");
            widevineProxyUrl = savedInstanceState.getString("widevine_proxy_url");
            vendor = (Vendor) savedInstanceState.getSerializable("vendor");
            portal = (Portal) savedInstanceState.getSerializable("portal");
        }

        if (loginResponse != null) viewModel.setLoginResponse(loginResponse);
        if (currentProfile != null) viewModel.setProfile(currentProfile);
        if (selectedEdge != null) viewModel.setEdge(selectedEdge);
        if (widevineProxyUrl != null) viewModel.setBaseUrl(widevineProxyUrl);
        if (vendor != null) viewModel.setVendor(vendor);
        if (portal != null) viewModel.setPortal(portal);

        // Without a portal the tabs cannot be filtered, so all items stay hidden until loading
        // completes. With one, disabled sections are removed and the saved tab is selected again.
        if (viewModel.getPortal() == null) {
            BottomNavigationUtils.setItemsVisibility(bottomNavigation, false);
        } else {
            hideDisabledSections(viewModel.getPortal());

            bottomNavigation.setSelectedItemId(selectedItemId);
        }

        // An error fragment restored by the fragment manager is looked up by tag and given the
        // retry listener again, so retry still reaches this activity.
        ErrorFragment errorFragment = (ErrorFragment) getSupportFragmentManager().findFragmentByTag("fragment_error");
        if (errorFragment != null) {
            errorFragment.setRetryListener(retryListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main, menu);
        searchItem = menu.findItem(R.id.action_search);
        // The menu can be created before or after loading finishes; passing contentLoaded keeps
        // the search action consistent either way.
        setSearchVisible(contentLoaded);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // SearchActivity receives the same six session extras, under the same keys this activity
        // reads in onCreate.
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("login_response", viewModel.getLoginResponse());
            intent.putExtra("current_profile", viewModel.getProfile());
            intent.putExtra("selected_edge", viewModel.getEdge());
            intent.putExtra("widevine_proxy_url", viewModel.getBaseUrl());
            intent.putExtra("vendor", viewModel.getVendor());
            intent.putExtra("portal", viewModel.getPortal());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_item_id", bottomNavigation.getSelectedItemId());
        outState.putLong("last_sync_timestamp", lastSyncTime);
        outState.putSerializable("login_response", viewModel.getLoginResponse());
        outState.putSerializable("current_profile", viewModel.getProfile());
        outState.putSerializable("selected_edge", viewModel.getEdge());
        outState.putString("widevine_proxy_url", viewModel.getBaseUrl());
        outState.putSerializable("vendor", viewModel.getVendor());
        outState.putSerializable("portal", viewModel.getPortal());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A fresh instance, or one recreated before any round finished, hides the tabs, adds an
        // empty placeholder fragment and resolves where to go. Within the hour later starts do
        // nothing, so returning from another screen does not reload.
        if (lastSyncTime == 0) {
            BottomNavigationUtils.setItemsVisibility(bottomNavigation, false);
            showInitialFragment();
            resolveStartDestination();
        }
        // Log in again once the last load is more than an hour old.
        else if (System.currentTimeMillis() - lastSyncTime > 60 * 60 * 1000) {
            // The limit is 3,600,000 ms. With lastSyncTime 1,000,000 and now 4,700,000 the gap is
            // 3,700,000, so the session is checked again; a successful login runs a new load
            // round, and onLoadStepDone records a new sync time.
            checkSavedSession();
        }
    }

    /**
     * Starts one load round. It calls cancelRequests and empties the queue first, so names from an
     * earlier round, such as one cut short by an error, are not counted. A round queues six names,
     * or five once the startup channel is known.
     */
    private void applyActivityTitle() {
        viewModel.cancelRequests();

        if (pendingRequests == null) pendingRequests = new LinkedList<>();
        else pendingRequests.clear();

        loadPortal();
        loadEdges();
        loadDrms();
        loadEpgRatings();
        loadVendor();

        if (needsStartupChannel) {
            loadStartupChannel();
        }
    }

    /**
     * Prefers a stored token, then a stored login and password that are both non-empty. Otherwise
     * it opens the login screen in a new cleared task, which removes this activity from the back
     * stack.
     */
    private void checkSavedSession() {
        SecurePreferences sp = new SecurePreferences(this, "", "user_prefs.xml");
        String spLogin = sp.getString("key_sp_login", null);
        String spPassword = sp.getString("key_sp_password", null);
        String token = sp.getString("key_token", null);

        if (!TextUtils.isEmpty(token)) {
            loginWithToken(token);
        }
        else if (spLogin != null && !spLogin.isEmpty() && spPassword != null && !spPassword.isEmpty()) {
            loginWithCredentials(spLogin, spPassword);
        }
        else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Linear search by id. Null means the saved profile is no longer on the account, and callers
     * then send the user to profile selection.
     */
    private Profile findProfile(List<Profile> profiles, long profileId) {
        for (Profile profile : profiles) {
            if (profile.getId() == profileId) return profile;
        }

        return null;
    }

    /**
     * On success the token replaces the stored credentials. A single pinless profile is selected directly;
     * otherwise the current profile must still exist and keep the same pin, or the user picks or
     * re-enters it.
     */
    private void loginWithCredentials(String spLogin, String spPassword) {
        viewModel.loginWithCredentials(spLogin, spPassword).observe(this, response -> {
            if (response == null) return;

            // These result codes drop the stored token and return to the login screen.
            if (response.status == 14001 || response.status == 14004) {
                logout();
                return;
            }

            // Status 1 with data counts as success. The token is saved first, so the next check of
            // the saved session takes the token path.
            if (response.status == 1 && response.data != null) {
                saveToken(response.data);

                viewModel.setLoginResponse(response.data);
                Profile currentProfile = viewModel.getProfile();
                if (currentProfile == null) {
                    // With fewer than two profiles and a first profile without a pin, that profile
                    // is chosen and loading starts. A single profile with a pin, or two or more
                    // profiles, goes to profile selection.
                    if (viewModel.getLoginResponse().getProfiles().size() < 2 && viewModel.getLoginResponse().getProfiles().get(0).getPin() == null) {
                        viewModel.setProfile(viewModel.getLoginResponse().getProfiles().get(0));
                        applyActivityTitle();
                        return;
                    }

                    openProfileSelection();
                    return;
                }

                Profile selectedProfile = findProfile(response.data.getProfiles(),
                        currentProfile.getId());
                if (selectedProfile == null) {
                    openProfileSelection();
                    return;
                }

                // Objects.equals treats two null pins as equal, so a profile that still has no pin
                // loads at once. A pin added or changed since the saved profile was taken requires
                // PIN entry.
                if (Objects.equals(currentProfile.getPin(), selectedProfile.getPin())) {
                    applyActivityTitle();
                }
                else {
                    openPinScreen(selectedProfile);
                }
            } else {
                // The message comes from the response's error when there is one, otherwise from
                // its status code mapped through CsmsErrorMapper.
                if (response.error != null) showError(getString(ErrorMessages.getErrorMessage(response.error)));
                else showError(getString(CsmsErrorMapper.getCsmsErrorMessage(response.status)));
            }
        });
    }

    /**
     * Same decisions as loginWithCredentials, except that nothing is written to preferences, since
     * the token is already stored.
     */
    private void loginWithToken(String token) {
        viewModel.loginWithToken(token).observe(this, response -> {
            if (response == null) return;

            // These result codes drop the stored token and return to the login screen.
            if (response.status == 14001 || response.status == 14004) {
                logout();
                return;
            }

            if (response.status == 1 && response.data != null) {
                viewModel.setLoginResponse(response.data);
                Profile currentProfile = viewModel.getProfile();
                if (currentProfile == null) {
                    if (viewModel.getLoginResponse().getProfiles().size() < 2 && viewModel.getLoginResponse().getProfiles().get(0).getPin() == null) {
                        viewModel.setProfile(viewModel.getLoginResponse().getProfiles().get(0));
                        applyActivityTitle();
                        return;
                    }

                    openProfileSelection();
                    return;
                }

                Profile selectedProfile = findProfile(response.data.getProfiles(),
                        currentProfile.getId());
                if (selectedProfile == null) {
                    openProfileSelection();
                    return;
                }

                if (Objects.equals(currentProfile.getPin(), selectedProfile.getPin())) {
                    applyActivityTitle();
                }
                else {
                    openPinScreen(selectedProfile);
                }
            } else {
                if (response.error != null) showError(getString(ErrorMessages.getErrorMessage(response.error)));
                else showError(getString(CsmsErrorMapper.getCsmsErrorMessage(response.status)));
            }
        });
    }

    /**
     * Calls cancelRequests, then replaces everything in android.R.id.content with an
     * ErrorFragment. The transaction goes on the back stack under fragment_error, so back or retry
     * pops it.
     */
    private void showError(String message) {
        viewModel.cancelRequests();

        ErrorFragment errorFragment = new ErrorFragment();
        errorFragment.setMessage(message);
        errorFragment.setRetryListener(retryListener);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.addToBackStack("fragment_error");
        t.replace(android.R.id.content, errorFragment, "fragment_error");
        t.commit();
    }

    /**
     * Removes only the stored token; a stored login and password are left untouched. The login
     * screen then opens in a new cleared task.
     */
    private void logout() {
        new SecurePreferences(this, "", "user_prefs.xml")
                .edit()
                .remove("key_token")
                .apply();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * poll removes the head regardless of which request finished, so the queue acts as a count of
     * outstanding loads: with six names queued, the sixth completion empties it. At that point
     * tabs are filtered by the portal, the saved or first tab is selected and shown, search is
     * enabled, the sync time is recorded, and a pending player opens last.
     */
    private void onLoadStepDone() {
        pendingRequests.poll();

        if (pendingRequests.isEmpty()) {
            hideDisabledSections(viewModel.getPortal());

            // On a first load no tab was ever chosen, so the first remaining menu item is used.
            if (selectedItemId == 0) {
                selectedItemId = bottomNavigation.getMenu().getItem(0).getItemId();
            }

            BottomNavigationUtils.setItemsVisibility(bottomNavigation, true);
            bottomNavigation.setSelectedItemId(selectedItemId);

            contentLoaded = true;
            setSearchVisible(true);

            lastSyncTime = System.currentTimeMillis();

            if (playerPending) {
                playerPending = false;
                openTvPlayer();
            }
        }
    }

    /**
     * Status 1 with null data means there is no startup channel: the step still completes but no
     * player opens. Any success clears needsStartupChannel, so the request runs at most once per
     * instance. Status-only failures are mapped with ErrorCodeMapper, while the login and portal
     * paths use CsmsErrorMapper.
     */
    private void loadStartupChannel() {
        pendingRequests.add("channelsService.getStartupChannel");
        viewModel.loadChannel().observe(MainActivity.this, resource -> {
            if (resource == null) return;

            if (resource.status == 1) {
                needsStartupChannel = false;
                if (resource.data != null) {
                    playerPending = true;
                    channelId = resource.data.getId();
                    channelType = resource.data.getType();
                }

                onLoadStepDone();
            }
            else {
                if (resource.error != null) showError(getString(ErrorMessages.getErrorMessage(resource.error)));
                else showError(getString(ErrorCodeMapper.getMessageResId(resource.status)));
            }
        });
    }

    /**
     * Passes the session values except the portal, plus the startup channel. No task flags are
     * set, so this activity stays underneath the player.
     */
    private void openTvPlayer() {
        Intent intent = new Intent(this, TvPlayerActivity.class);
        intent.putExtra("login_response", viewModel.getLoginResponse());
        intent.putExtra("current_profile", viewModel.getProfile());
        intent.putExtra("selected_edge", viewModel.getEdge());
        intent.putExtra("widevine_proxy_url", viewModel.getBaseUrl());
        intent.putExtra("vendor", viewModel.getVendor());
        intent.putExtra("channel_id", channelId);
        intent.putExtra("channel_type", channelType);
        startActivity(intent);
    }

    /**
     * Adds a plain empty Fragment to fragment_container while loading runs. The first tab's
     * replace later removes it.
     */
    private void showInitialFragment() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(R.id.fragment_container, new Fragment());
        t.commit();
    }

    /**
     * Unlike the other loads, success here also requires non-null data. onLoadStepDone later reads
     * viewModel.getPortal() to filter the tabs.
     */
    private void loadPortal() {
        pendingRequests.add("csmsService.getPortal");
        viewModel.loadPortal().observe(this, response -> {
            if (response == null) return;

            if (response.status == 1 && response.data != null) {
                onLoadStepDone();
            } else {
                if (response.error != null) showError(getString(ErrorMessages.getErrorMessage(response.error)));
                else showError(getString(CsmsErrorMapper.getCsmsErrorMessage(response.status)));
            }
        });
    }

    /**
     * The queued name is only a label, since completion is counted, not matched. This step
     * observes loadBaseUrl and checks only the status.
     */
    private void loadDrms() {
        pendingRequests.add("drmService.getDrms");
        viewModel.loadBaseUrl().observe(this, response -> {
            if (response == null) return;

            if (response.status == 1) {
                onLoadStepDone();
            } else {
                if (response.error != null) showError(getString(ErrorMessages.getErrorMessage(response.error)));
                else showError(getString(ErrorCodeMapper.getMessageResId(response.status)));
            }
        });
    }

    /**
     * Counted like the other steps; it observes loadStrings and checks only the status.
     */
    private void loadEpgRatings() {
        pendingRequests.add("epgRatingService.getAll");
        viewModel.loadStrings().observe(this, response -> {
            if (response == null) return;

            if (response.status == 1) {
                onLoadStepDone();
            } else {
                if (response.error != null) showError(getString(ErrorMessages.getErrorMessage(response.error)));
                else showError(getString(ErrorCodeMapper.getMessageResId(response.status)));
            }
        });
    }

    /**
     * Observes pickRandomEdge; a status of 1 counts as done whatever the data holds.
     */
    private void loadEdges() {
        pendingRequests.add("edgeService.getEdges");
        viewModel.pickRandomEdge().observe(this, response -> {
            if (response == null) return;

            if (response.status == 1) {
                onLoadStepDone();
            } else {
                if (response.error != null) showError(getString(ErrorMessages.getErrorMessage(response.error)));
                else showError(getString(ErrorCodeMapper.getMessageResId(response.status)));
            }
        });
    }

    /**
     * Observes loadVendor; only the status decides between finishing the step and showing the
     * error screen.
     */
    private void loadVendor() {
        pendingRequests.add("vendorService.getData");
        viewModel.loadVendor().observe(this, response -> {
            if (response == null) return;

            if (response.status == 1) {
                onLoadStepDone();
            } else {
                if (response.error != null) showError(getString(ErrorMessages.getErrorMessage(response.error)));
                else showError(getString(ErrorCodeMapper.getMessageResId(response.status)));
            }
        });
    }

    /**
     * Each selection records the id (which is saved and restored after loading), sets the title,
     * strips label padding and swaps in the tab's fragment. Returning true makes the navigation
     * view show the item as selected.
     */
    private void setupNavigation() {
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            selectedItemId = item.getItemId();
            setTitle(item.getTitle());
            clearNavLabelPadding(item.getItemId());

            switch (item.getItemId()) {
                case R.id.navigation_home:
                    showTab(0, "fragment_home");
                    break;
                case R.id.navigation_tv:
                    showTab(1, "fragment_tv");
                    break;
                case R.id.navigation_vod:
                    showTab(2, "fragment_vod");
                    break;
                case R.id.navigation_recordings:
                    showTab(3, "fragment_recordings");
                    break;
                case R.id.navigation_account:
                    showTab(4, "fragment_account");
                    break;
            }

            return true;
        });
    }

    /**
     * Looks up the item's view by menu id and zeroes the padding of both label views; the
     * instanceof checks skip labels that are missing or are not TextViews.
     */
    private void clearNavLabelPadding(int itemId) {
        BottomNavigationItemView menuItem = (BottomNavigationItemView) bottomNavigation.findViewById(itemId);

        View smallLabel = menuItem.findViewById(R.id.navigation_bar_item_small_label_view);
        if (smallLabel instanceof TextView) {
            smallLabel.setPadding(0, 0, 0, 0);
        }

        View largeLabel = menuItem.findViewById(R.id.navigation_bar_item_large_label_view);
        if (largeLabel instanceof TextView) {
            largeLabel.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Uses a fragment the manager still holds under the tag, or creates a new one. The transaction
     * is not on the back stack, so back never undoes a tab switch; onBackPressed falls back to the
     * first tab instead. The toolbar's up button is turned off on every switch.
     */
    private void showTab(int position, String tag) {
        setHomeEnabled(false);

        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag(tag);

        if (fragment == null) {
            fragment = createTabFragment(position);
        }

        FragmentTransaction t = fm.beginTransaction();
        t.replace(R.id.fragment_container, fragment, tag);
        t.commit();
    }

    /**
     * Every tab fragment receives the six session values as arguments, under the same keys the
     * activity uses. A position outside 0 to 4 yields null with no arguments set.
     */
    private Fragment createTabFragment(int position) {
        Bundle base = new Bundle();
        base.putSerializable("login_response", viewModel.getLoginResponse());
        base.putSerializable("current_profile", viewModel.getProfile());
        base.putSerializable("selected_edge", viewModel.getEdge());
        base.putSerializable("widevine_proxy_url", viewModel.getBaseUrl());
        base.putSerializable("vendor", viewModel.getVendor());
        base.putSerializable("portal", viewModel.getPortal());

        Fragment fragment = null;
        switch (position) {
            case 0: fragment = new HomeFragment(); break;
            case 1: fragment = new TvFragment(); break;
            case 2: fragment = new VodContainerFragment(); break;
            case 3: fragment = new RecordingsFragment(); break;
            case 4: fragment = new AccountFragment(); break;
        }

        if (fragment != null) fragment.setArguments(base);
        return fragment;
    }

    /**
     * Stores the customers token and deletes the stored login and password, so later checks of the
     * saved session use the token. commit writes synchronously, before the login callback
     * continues.
     */
    private void saveToken(LoginResponse loginResponse) {
        SecurePreferences sp = new SecurePreferences(this, "", "user_prefs.xml");
        sp.edit()
                .putString("key_token", loginResponse.getCustomersToken())
                .remove("key_sp_login")
                .remove("key_sp_password")
                .commit();
    }

    /**
     * Does nothing until onCreateOptionsMenu has run.
     */
    private void setSearchVisible(boolean visible) {
        if (searchItem != null) {
            searchItem.setVisible(visible);
        }
    }

    /**
     * Public, unlike the other helpers; showTab turns it off on each tab switch.
     */
    public void setHomeEnabled(boolean enabled) {
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(enabled);
            ab.setDisplayShowHomeEnabled(enabled);
        }
    }

    /**
     * This is also what retry runs. A login response with a profile loads at once. A login
     * response with fewer than two profiles picks the first if it has no pin, and otherwise asks
     * for that profile's PIN; two or more profiles go to selection. Without a login response the
     * saved session decides. Unlike the login callbacks, a lone profile with a pin goes to the PIN
     * screen here, not to selection.
     */
    private void resolveStartDestination() {
        if (viewModel.getLoginResponse() != null && viewModel.getProfile() != null) {
            applyActivityTitle();
        }
        else if (viewModel.getLoginResponse() != null) {
            if (viewModel.getLoginResponse().getProfiles().size() < 2) {
                if (viewModel.getLoginResponse().getProfiles().get(0).getPin() == null) {
                    viewModel.setProfile(viewModel.getLoginResponse().getProfiles().get(0));
                    applyActivityTitle();
                }
                else {
                    openPinScreen(viewModel.getLoginResponse().getProfiles().get(0));
                }
            }
            else {
                openProfileSelection();
            }
        }
        else {
            checkSavedSession();
        }
    }

    /**
     * Passes only the login response; the new cleared task ends this activity.
     */
    private void openProfileSelection() {
        Intent intent = new Intent(this, SelectProfileActivity.class);
        intent.putExtra("login_response", viewModel.getLoginResponse());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * The given profile travels as current_profile, the same key onCreate reads, along with the
     * login response; the new cleared task ends this activity.
     */
    private void openPinScreen(Profile profile) {
        Intent intent = new Intent(this, PinActivity.class);
        intent.putExtra("login_response", viewModel.getLoginResponse());
        intent.putExtra("current_profile", profile);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Disabled sections are removed from the menu rather than hidden, so they stay gone for the
     * rest of this instance. The account item is never removed here.
     */
    private void hideDisabledSections(Portal portal) {
        if (!portal.getSections().hasHomepage())
            bottomNavigation.getMenu().removeItem(R.id.navigation_home);

        if (!portal.getSections().hasLive())
            bottomNavigation.getMenu().removeItem(R.id.navigation_tv);

        if (!portal.getSections().hasVod())
            bottomNavigation.getMenu().removeItem(R.id.navigation_vod);

        if (!portal.getSections().hasRecordings())
            bottomNavigation.getMenu().removeItem(R.id.navigation_recordings);
    }
}
