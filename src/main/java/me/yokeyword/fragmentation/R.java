package me.yokeyword.fragmentation;

public final class R {
    private R() {}

    public static final class StringRes {
        public static final int fragmentation_stack_help = 2131820664;
        public static final int fragmentation_stack_view = 2131820665;

        private StringRes() {}
    }

    public static final class IdRes {
        public static final int hierarchy = 2131296886;
        public static final int isexpand = 2131296994;

        private IdRes() {}
    }

    public static final class DrawableRes {
        public static final int fragmentation_help = 2131231007;
        public static final int fragmentation_ic_expandable = 2131231008;
        public static final int fragmentation_ic_right = 2131231009;
        public static final int fragmentation_ic_stack = 2131231010;

        private DrawableRes() {}
    }

    public static final class AnimRes {
        public static final int h_fragment_enter = 2130771998;
        public static final int h_fragment_exit = 2130771999;
        public static final int h_fragment_pop_enter = 2130772000;
        public static final int h_fragment_pop_exit = 2130772001;
        public static final int no_anim = 2130772014;
        public static final int pop_exit_no_anim = 2130772015;
        public static final int v_fragment_enter = 2130772024;
        public static final int v_fragment_exit = 2130772025;
        public static final int v_fragment_pop_enter = 2130772026;
        public static final int v_fragment_pop_exit = 2130772027;

        private AnimRes() {}
    }
}
