/*
 * Base for the app's screens: subclasses supply a layout id and an initView hook. onCreate sets
 * the layout, binds ButterKnife fields, wires any back or close button in that layout to finish,
 * and calls initView last so subclasses already see bound views.
 */
package com.dradador.hbpolice.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradador.hbpolice.R;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        //标题栏的返回和关闭按钮
        for (int id : new int[]{R.id.v_back, R.id.v_close}) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> finish());
            }
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bind in onCreate, which assigns the unbinder before initView runs.
        unbinder.unbind();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
