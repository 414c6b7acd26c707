/*
 * Keypad callback: onBacktrack passes a string with a flag telling whether backspace was pressed,
 * onOperator passes an int code, and nested sellDetailKeyboardCallback offers only onKeyEvent with
 * such a code.
 */
package com.lorrelin.repast.zbwrepast.ipad.Interface;

public interface KeyboardCallback {


    /**
     * 退格按键
     *
     * @param back_str
     */
    void onBacktrack(String back_str, boolean is_backspace);

    /**
     * 对应得按钮
     *
     * @param operator_code
     */
    void onOperator(int operator_code);

    interface sellDetailKeyboardCallback {

        /**
         * 按钮按下去的事务
         *
         * @param operator_code
         */
        void onKeyEvent(int operator_code);
    }

}
