/*
 * Serves as both the success and the failure listener of a last-location task started by the
 * search fragment, with kind choosing the behaviour. On success the result is cast to Location,
 * and a non-null value becomes the fragment's lastLocation. Kind 1 stops there, and any other kind
 * also refreshes the fragment's adapter. Failures are printed whatever the kind.
 */
package app.organization.map;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Listener class for finding the last location.
 *
 */
public final class LocationListener implements OnFailureListener, OnSuccessListener {
    public final int kind;
    public final OrganizationSearchFragment owner;

    public LocationListener(OrganizationSearchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void onLocation(Location location) {
      switch(kind) {
          case 1:
              if (location != null) {
                  owner.lastLocation = location;
              }
              break;
          default:
              // The permission-grant path passes kind 3, so it lands here and also refreshes the
              // adapter. onConnected passes kind 1 and does its own refresh.
              if (location != null) {
                  owner.lastLocation = location;
                  owner.adapter.notifyDataSetChanged();
              }
              break;
      }
    }

    @Override
    public void onFailure(Exception e) {
        switch(kind) {
            case 0:
                e.printStackTrace();
                break;
            default:
                e.printStackTrace();
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch(kind) {
            case 1:
                onLocation((Location) result);
                break;
            default:
                onLocation((Location) result);
                break;
        }
    }
}
