// Stand-in for the OpenWeatherMap client library's one-call callback.
package com.kwabenaberko.openweathermaplib.implementation.callback;

import com.kwabenaberko.openweathermaplib.model.onecall.OneCallVo;

public interface OneCallWeatherCallback {
    void onSuccess(OneCallVo oneCallVo);

    void onFailure(Throwable throwable);
}
