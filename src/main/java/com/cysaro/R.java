package com.cysaro;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}
    public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131230943;
    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131230944;
    public static int rn_edit_text_material = 2131230959;
    public static int src_assets_bank_halyk = 2131230960;
    public static int src_assets_bank_kaspi = 2131230961;
    public static int src_assets_dysha = 2131230962;
    public static int src_assets_filosofia = 2131230963;
    public static int src_assets_giy = 2131230964;
    public static int src_assets_kaz = 2131230965;
    public static int src_assets_love = 2131230966;
    public static int src_assets_memorial = 2131230967;
    public static int src_assets_satira = 2131230968;
    public static int src_assets_semia = 2131230969;
  }

  public static final class integer {
    private integer() {}
    public static int react_native_dev_server_port = 2131427381;
  }

  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;
  }

  public static final class string {
    private string() {}
    public static int app_name = 2131755037;
  }

  public static final class style {
    private style() {}
    public static int AppTheme = 2131820554;
  }
}
