package app.ui.listeners2;

import android.content.Intent;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.folder.select.ItemIdResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileShareLinkCallback implements Callback<ItemIdResponse> {
    public final HomeDashboardFragment host;
    public final ImageView imageView;
    public final CircularProgressButton button;

    @Override
    public void onFailure(Call<ItemIdResponse> call, Throwable t) {
        host.utils.hideLoader(null);
        button.j(k.a.a.a.c.g.a);
        host.utils.showErrorMessage();
        imageView.performClick();
    }

    @Override
    public void onResponse(Call<ItemIdResponse> call, Response<ItemIdResponse> response) {
        button.j(k.a.a.a.c.g.a);
        if (response.isSuccessful()) {
            host.utils.hideLoader(null);
            try {
                String link = "https://files.example/share/" + response.body().getData().getId();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Shareable file link.");
                intent.putExtra("android.intent.extra.TEXT", link);
                host.startActivity(Intent.createChooser(intent, "Banji-app"));
                imageView.performClick();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            host.utils.hideLoader(null);
            host.utils.showErrorMessage();
        }
        imageView.performClick();
    }

    public FileShareLinkCallback(HomeDashboardFragment homeDashboardFragment, CircularProgressButton circularProgressButton, ImageView imageView) {
        this.host = homeDashboardFragment;
        this.button = circularProgressButton;
        this.imageView = imageView;
    }
}
