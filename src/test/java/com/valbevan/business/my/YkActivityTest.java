/*
 * YkActivity lists the user's oil cards and AddYkActivity adds one, both after loggedIn. The list
 * test reads the second row and replaces the adapter's delete listener to record the position the
 * delete button reports. The form test checks the prefill from the cache, then name, phone and
 * card number in that order, each empty field with its own toast. Adding CARD_NO, the cached card,
 * is refused and leaves the screen open, while a different number succeeds and finishes.
 */
package com.valbevan.business.my;

import android.view.View;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.intent.ZMIntentFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My oil cards, and adding one with its form checks in order. */
public class YkActivityTest extends AppTest {

    @Test
    public void myCardsAreListedAndTheRightButtonOpensTheAddScreen() {
        loggedIn();
        YkActivity yk = start(ZMIntentFactory.goYkBuilder().build());
        // dataList stays null until the answer is handled, so it marks the list as loaded.
        waitFor("cards", () -> yk.dataList != null);
        View row = rowAt(yk.list, 1);
        assertEquals("姓名:张三", text(row, R.id.name));
        assertEquals("电话:" + PHONE, text(row, R.id.phone));
        assertEquals("卡号：1000113200000011", text(row, R.id.yk));
        // A one-element array lets the lambda record the position. It stays -1 if the listener is
        // never called.
        int[] deleted = {-1};
        yk.adapter.setOnDelListener(pos -> deleted[0] = pos);
        click(row.findViewById(R.id.btnDelete));
        assertEquals(1, deleted[0]);
        click(yk.rightRl);
        assertEquals(AddYkActivity.class.getName(),
                shadowOf(yk).getNextStartedActivity().resolveActivity(context().getPackageManager()).getClassName());
    }

    @Test
    public void refusedAnswersAreReported() {
        loggedIn();
        // Both the list load and the add are refused while the server fails with 500.
        server.failWith(500);
        start(ZMIntentFactory.goYkBuilder().build());
        waitForToast("获取油卡列表失败！");
        AddYkActivity add = start(ZMIntentFactory.goAddYkBuilder().build());
        click(add.add);
        waitForToast("新增油卡失败！");
        assertFalse(add.isFinishing());
    }

    @Test
    public void addingACardChecksTheFormInOrder() {
        loggedIn();
        AddYkActivity add = start(ZMIntentFactory.goAddYkBuilder().build());
        assertEquals("张三", add.name.getText().toString());
        assertEquals(PHONE, add.phone.getText().toString());
        assertEquals(CARD_NO, add.cardNo.getText().toString());

        // Name and phone are both empty, but only the name toast shows, so name is checked first.
        // The card number is then cleared while phone is still empty, and the phone toast wins.
        add.name.setText("");
        add.phone.setText("");
        click(add.add);
        waitForToast("请输入姓名！");
        add.name.setText("张三");
        add.cardNo.setText("");
        click(add.add);
        waitForToast("请输入电话!");
        add.phone.setText(PHONE);
        click(add.add);
        waitForToast("请输入油卡卡号！");
        add.cardNo.setText(CARD_NO);
        click(add.add);
        waitForToast("新增油卡失败！");
        assertFalse(add.isFinishing());
        // A number other than the cached CARD_NO is accepted, and success finishes the screen.
        add.cardNo.setText("1000113200000099");
        click(add.add);
        waitForToast("新增油卡成功！");
        assertTrue(add.isFinishing());
    }
}
