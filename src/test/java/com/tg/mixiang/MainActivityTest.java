/*
 * Starts the launcher activity while logged out and checks that its mine tab shows the logged-out
 * name and the first withdrawal ticker entry. The ticker text is awaited first because it arrives
 * after a server response.
 */
package com.tg.mixiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.tg.mixiang.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Harness {
    @Test
    public void launcherShowsTheMineTab() throws Exception {
        MainActivity activity = start(MainActivity.class);
        TextView name = activity.findViewById(R.id.tv_mine_name);
        assertNotNull(name);
        await(() -> ((TextView) activity.findViewById(R.id.tv_autotext)).getText().length() > 0);
        assertEquals("未登录", name.getText().toString());
        assertEquals("张** 成功提现 50.00 元", ((TextView) activity.findViewById(R.id.tv_autotext)).getText().toString());
    }
}
