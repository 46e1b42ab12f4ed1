/*
 * Shows user agreement text, read from an asset file chosen by locale, in a full-screen TextView.
 * onCreateView inflates layout_web into the base fragment's contentFrame and returns the base root
 * view. onViewCreated then finds the text view through a lazily built view cache and fills it with
 * getUserProtocol. The cache is cleared in onDestroyView and onCleanup.
 */
package app.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources5.DrawableRes;
import app.resources5.LayoutRes;
import app.resources5.ViewIds;
import app.ui.fragment2.KitFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;

public final class UserProtocolFragment extends KitFragment {

    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, viewGroup, savedInstanceState);
        // With a non-null root and no attach flag, inflate attaches the layout to contentFrame and
        // returns contentFrame itself, so contentView ends up pointing at the frame.
        contentView = inflater.inflate(LayoutRes.layout_web, contentFrame);
        setFullScreen(true);
        setTopBarVisible(false);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same lookup pattern as elsewhere: a cache hit skips findViewById, and a miss searches
        // getView() and stores the result.
        int webId = ViewIds.tv_web;
        // 先从视图缓存中查找
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cachedView = (View) viewCache.get(webId);
        if (cachedView == null) {
            View root = getView();
            if (root == null) {
                cachedView = null;
            } else {
                cachedView = root.findViewById(webId);
                viewCache.put(webId, cachedView);
            }
        }

        TextView tvWebview = (TextView) cachedView;
        Context contextArg = getContext();
        // The asset read below uses the application context.
        Context applicationContext = contextArg.getApplicationContext();
        tvWebview.setText(getUserProtocol(applicationContext));
    }

    /**
     * Reads the whole asset line by line and appends "\n" after each line, so every line, the last
     * included, ends with a newline and "\r\n" endings become "\n". An IOException is printed, and
     * the text read so far is returned, possibly empty.
     */
    private String getUserProtocol(Context context) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            String language = Locale.getDefault().toString();
            // Only a default locale string of exactly "zh_CN" picks the Chinese file; any other
            // value, such as "zh_TW" or "en_US", gets the English one.
            String str = language.equals("zh_CN") ? "user_protocols_zh-rCN.txt" : "user_protocols_en.txt";
            InputStream open = context.getResources().getAssets().open(str);
            // With no charset given, the reader uses the platform default charset.
            InputStreamReader inputStreamReader = new InputStreamReader(open);

            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String stringBuffer2 = stringBuffer.toString();
        return stringBuffer2;
    }

    @Override
    public void onCleanup() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The back icon is set again on every resume.
        setNavIconResId(DrawableRes.base_ic_back);
    }


}
