/*
 * Holds the string constants a client needs to call the backend's XML web services: a server base
 * URL, endpoint paths, namespace URIs and operation names, grouped by service through section
 * comments. The class has no methods and no mutable state. Every field is a public static final
 * String, so each is a compile-time constant that javac copies into any class that reads it, and a
 * changed value reaches that class only after it is recompiled. Nothing here ties an operation
 * name to an endpoint or namespace; the pairing rests only on where a constant sits and on its
 * comments. Several constants hold the same string as another, yet each is its own field, so
 * editing one never changes the other.
 */
package com.belsario.core.endpoints;

/**
 * @Description: 用于获取调用WebService函数用到的常量
 */
public class ServiceConstants {

    /**
     * The only value here with a scheme, host and port (plain http on port 9090). Every ENDPOINT_
     * value, as well as HOST, MH_HOST and SERVLETURL, is a root-relative path that starts with a
     * slash and carries no host of its own.
     */
    public static final String IP_SUGGEST = "http://portal.vendor.example:9090";

    /**
     * 登录W S地址(new)
     */
    public static final String ENDPOINT_NEWMOBILE = "/zftal-mobile/webservice/newmobile/MobileLoginXMLService";

    /**
     * 命名空间
     */
    public static final String NAMESPACE_NEWMOBILE = "http://service.login.newmobile.com/";

    /**
     * 登录
     */
    public static final String FUN_NEWLOGIN = "Login";

    /**
     * 获取移动端应用类型
     */
    public static final String GETMOBILEAPPTYPE = "getMobileAppType";

    /**
     * 下面是与Mh相关的
     */
    public static final String MH_HOST = "/zftal-mobile";

    /**
     * mh webservice的地址
     */
    public static final String ENDPOINT_MH_LOGIN = "/zftal-mobile/webservice/mh/MobileManageXMLService";

    /**
     * 命名空间
     */
    public static final String NAMESPACE_MH = "http://service.mh.com/";

    /**
     * 获取Ticket
     */
    public static final String FUN_MH_GETTICKET = "getTicket2";


    // 以下是 检查更新版本相关信息

    /**
     * 检查更新版本地址
     */
    public static final String ENDPOINT_VERSIONCOMPARE = "/zfmobile_versionMB/webservice/version/VersionVerifyXmlService";

    /**
     * 命名空间
     */
    public static final String NAMESPACE_VERSIONCOMPARE = "http://service.version.webservice.general.vendor.example/";

    /**
     * 版本更新服务类的调用函数
     */
    public static final String FUN_VERSION_VERSIONCOMPARE = "versionCompare";


    /**
     * Shared prefix for ENDPOINT_JW, ENDPOINT_WEB, ENDPOINT_XG and ENDPOINT_YKT, which append a
     * suffix with no leading slash. The trailing slash here is what separates the segments, so
     * HOST + "jw/EducationalPortXMLService" yields
     * "/zftal-mobile/webservice/jw/EducationalPortXMLService". The sum of two constants is itself
     * a constant expression, so those four stay compile-time constants. Java rejects reading a
     * static field by simple name in an initializer placed above its declaration, so HOST must
     * stay above its users. Endpoints that spell the prefix out in full elsewhere do not follow a
     * change to this value.
     */
    public static final String HOST = "/zftal-mobile/webservice/";


    /**
     * 推送 webservice的地址
     */
    public static final String ENDPOINT_MSGPUSH = "/zftal-mobile/webservice/ts/MobilePushXMLService";


    /**
     * 命名空间
     */
    public static final String NAMESPACE_MSGPUSH = "http://service.ts.com/";


    /**
     * 设置用户id和推送id绑定
     */
    public static final String FUN_MSGPUSH_REGISTRATION = "SetUserIdAndRegistrationId";


    // -----------------------------------------------------分割线
    public static final String ENDPOINT_JW = HOST + "jw/EducationalPortXMLService";

    /**
     * 命名空间
     */
    public static final String NAMESPACE_JW = "http://service.jw.com/";
    /**
     * 登录新接口
     */
    public static final String FUN_JWLOGIN = "Login";
    /**
     * 登录不检测接口
     */
    public static final String FUN_JWLOGINNOJSCHECK = "LoginNoJsCheck";
    /**
     * 获取教师信息接口
     */
    public static final String FUN_JWTEACHERINFO = "GetTeacherInfoSearch";
    /**
     * 获取教师列表接口
     */
    public static final String FUN_TEACHERINFOLIST = "GetTeacherList";
    /**
     * 学生信息
     */
    public static final String FUN_JWSTUDENTINFO = "StudentInfoSearch";
    /**
     * 教学班 教家班列表
     */
    public static final String FUN_JWGETCLASSROOMLIST = "GetClassroomList";
    /**
     * 学年学期，本周第几周查询
     */
    public static final String FUN_JWGETALLCOURSE = "GetIAllCourseSchedule1";
    /**
     * 获取课程列表
     */
    public static final String FUN_JWGETLESSONLIST = "GetCourseList1";
    /**
     * 获取学生列表
     */
    public static final String FUN_JWGETSTUDENTLIST = "GetStudentList";
    /**
     * 获取老师列表
     */
    public static final String FUN_JWGETTEACHERLIST = "GetTeacherList";
    /**
     * 班级课程列表查询
     */
    public static final String FUN_JWSYLLABUSCLASSLIST = "CourseScheduleClassSearch";
    /**
     * 学生课程表查询
     */
    public static final String FUN_JWSYLLABUSLIST = "CourseScheduleSearch";
    /**
     * 老师课程列表查询
     */
    public static final String FUN_JWTEACHERSYLLABUSLIST = "TeacherCourseScheduleSearch";
    /**
     * 时间课程表班级列表查询
     */
    public static final String FUN_JWTIMESYLLABUSCLASSLIST = "GetIAllCourseSchedule1";
    /**
     * 考试安排查询
     */
    public static final String FUN_JWEXAMARRANGE = "ExamArrange";
    /**
     * 补考安排查询
     */
    public static final String FUN_JWEXAMARRANGE_MAKEUP = "MakeUpExamArrange";
    /**
     * 毕业补考安排查询
     */
    public static final String FUN_JWEXAMARRANGE_GRADUATION = "GraduationMakeUpExamArrange";
    /**
     * 教师监考安排查询
     */
    public static final String FUN_JWEXAMARRANGE_TEACHER = "TeacherSuperviseArrangementSearch";

    /**
     * 教师监考安排查询
     */
    public static final String FUN_JWEXAMARRANGE_TEACHER1 = "GetTeacherSuperviseArrangement1";

    /**
     * 成绩查询
     */
    public static final String FUN_JWSCOREINQUIRY = "ScoreSearch";
    /**
     * 成绩详情查询
     */
    public static final String FUN_JWSCOREINQUIRYINFO = "ScoreInfoSearch";
    /**
     * 学生变动信息
     */
    public static final String FUN_JWSTUDENTCHANGED = "StudentChangedSearch";
    /**
     * 学生奖励信息查询
     */
    public static final String FUN_JWSTUDENTREWARD = "StudentRewardSearch";
    /**
     * 学生惩罚信息查询
     */
    public static final String FUN_JWSTUDENTPUNISHMENT = "StudentPunishmentSearch";
    /**
     * 教学班统计查询
     */
    public static final String FUN_JWCOURSETASKSEARCH = "CourseTaskSearch";

    /**
     * 教学班列表
     */
    public static final String FUN_JWCOURSETASKSEARCHINFO = "CourseTaskInfo";
    /**
     * 教师照片查询
     */
    public static final String FUN_JWTEACHERPHOTOSSEARCH = "TeacherPhotosSearch";
    /**
     * 课程教学档案状态查询
     */
    public static final String FUN_JWCOURSEJXDG = "CourseJxdgInfo";
    /**
     * 修课人数查询
     */
    public static final String FUN_JWCOURSEJXDG2 = "CourseJxdgTextInfo";
    /**
     * 公告列表查询
     */
    public static final String FUN_JWNOTICELIST = "GetPostList";
    /**
     * 公告详情查询
     */
    public static final String FUN_JWNOTICEINFO = "PostInfoSearch";

    /**
     * 照片
     */
    public static final String FUN_JWSTUDENTPHOTO = "StudentPhotosSearch";


    /**
     * 教室课表查询
     */
    public static final String FUN_JWCLASSROOMSYLLABUSLIST = "GetClassRoomCourseSchedule";

    /**
     * 教务获取学院基本信息
     */
    public static final String FUN_INSTITUTELIST = "GetInstituteList";
    /**
     * 提交建议
     */
    public static final String FUN_SUBMITSUGGEST = "submitSuggestion";

    /**
     * 提交常用功能
     */
    public static final String FUN_SUBMITCOMMONFUNCTION = "SubmitCommonFunction";

    /**
     * 教务首页->获取校历时间
     */
    public static final String FUN_TERM_WEEK_INFO = "GetKXDYTJK";
    /**
     * Sits beside FUN_TERM_WEEK_INFO in the same block but holds a different operation name;
     * neither value is derived from the other, so each can be changed on its own.
     */
    public static final String FUN_TERM_WEEK_INFO1 = "GetZZCJK";

    /**
     * 教务首页-获取教室资源
     */
    public static final String FUN_JW_GET_CLASSROOM_PERIOD_TIME = "IClassPeriodTime";
    /**
     * Holds the same string as FUN_CLASSROOM_CATEGORY, and FUN_JW_GET_CLASSROOM_PERIOD_TIME above
     * holds the same string as FUN_CLASS_PERIODTIME_QUERY. Each pair is two separate fields, so a
     * change must be made to every field that should carry it.
     */
    public static final String FUN_JW_GET_CLASSROOM_CATEGORY = "IClassroomCategory";

    /**
     * 教务获取文件大小的限制
     */
    public static final String FUN_JW_GETFILEMODEL = "getFileModel";


    // --------------------------------------------------分割线--webservice

    /**
     * 教务首页URL
     */
    public final static String ENDPOINT_WEB = HOST + "mobileWebUrl/MobileURLService";
    /**
     * 命名空间
     */
    public static final String NAMESPACE_WEB = "http://imp.service.mobileWebUrl.com/";
    /**
     * 简历授权
     */
    public static final String FUN_WEB_JLSQ = "getMobileJLSQURL";
    /**
     * 学工URL
     */
    public static final String FUN_WEB_XG = "getMobileXGURL";
    /**
     * 消息中心
     */
    public static final String FUN_WEB_ZH = "getMoblieXXURL";
    /**
     * 资讯中心URL
     */
    public static final String FUN_WEB_OA = "getMoblieYZHYURL";
    /**
     * 寻找失物
     */
    public static final String FUN_WEB_ZH_LOSTFIND = "getMobileSWZLURL";
    /**
     * 移动图书馆
     */
    public static final String FUN_YDTS_TSG = "getMobileTSG";
    /**
     * 团学活动
     */
    public static final String FUN_TGC = "getCATGC";
    /**
     * 选修课程查询
     */
    public static final String FUN_WEB_JW_XKQKCX = "getMobileXKQKCXURL";
    /**
     * 校园黄页
     */
    public static final String FUN_YELLOW_PAGES = "getMoblieXNHYURL";
    /**
     * 腾讯邮箱
     */
    public static final String FUN_TXYX = "getMobileTencentMailURL";


    // ------------------------------------------------
    /**
     * 教务获取专业方向信息列表
     */
    public static final String FUN_GETCOURSETASK_ZYFX = "GetMajorFieldList";


    /**
     * Holds the same value as FUN_INSTITUTELIST. This block declares no endpoint or namespace of
     * its own, so this class does not fix which service these four names belong to.
     */
    public static final String FUN_GETCOURSETASKCONFORINSTITUTELIST = "GetInstituteList";

    public static final String FUN_GETCOURSETASKCONFORGRADELIST = "GetGradeList";

    public static final String FUN_GETCOURSETASKCONFORMAJORLIST = "GetMajorList";

    /**
     * Together with the three names above it, forms a set of list lookups that carry only an
     * operation name, with no path or namespace attached.
     */
    public static final String FUN_GETCOURSETASKCONFORCLASSLIST = "GetClassList";

    /**
     * 获取图形验证码（如果包含此参数就不用弹框）
     */
    public static final String FUN_GETYZM = "getyzm";


    // -----------------------------------------------分割线
    /**
     * 学工登录地址(new)
     */
    public static final String ENDPOINT_XG = HOST + "xg/MobileWorkStudyXMLService";


    /**
     * 学工命名空间
     */
    public static final String NAMESPACE_XG = "http://service.xg.xg.com";
    /**
     * 获取最新通知公告
     */
    public static final String FUN_XG_NOTICELIST = "getLastNoticeList";
    /**
     * 获取公告类别
     */
    public static final String FUN_NOTICE_XGTYPE = "getNoticeXgType";
    /**
     * 获取教务公告类别
     */
    public static final String FUN_NOTICE_JWTYPE = "getNoticeJwType";
    /**
     * 获取离校公告类别
     */
    public static final String FUN_NOTICE_LXTYPE = "getNoticeLxType";
    /**
     * 获取迎新公告类别
     */
    public static final String FUN_NOTICE_YXTYPE = "getNoticeYxType";
    /**
     * 获取OA公告类别
     */
    public static final String FUN_NOTICE_OATYPE = "getNoticeListTableType";
    /**
     * 获取公告列表
     */
    public static final String FUN_NOTICE_LIST = "getNoticeList";
    /**
     * 获取公告子类别
     */
    public static final String FUN_NOTICE_CHILD_TYPE = "getNoticeListNewTableType";
    /**
     * 获取公告详细
     */
    public static final String FUN_NOTICE_GETNOTICEINFO = "getNoticeInfo";
    /**
     * 获取左侧菜单栏
     */
    public final static String FUN_MYPORTALFUNCTION = "myPortalFunction";
    /**
     * 获取公告详细
     */
    public final static String FUN_NOTICE_GETNOTICEINFO1 = "getNoticeInfo";


    // ====================================================分割线

    // ---------------------------------------------onecard
    /**
     * 一卡通
     */
    public static final String ENDPOINT_YKT = HOST + "sjzx/YktXMLService";
    /**
     * 命名空间
     */
    public static final String NAMESPACE_YKT = "http://imp.service.ykt.sjzx.com/";
    /**
     * 一卡通消费信息
     */
    public static final String FUN_ONECARD_CONSUME_INFO = "getIcCardConsumeInfo";
    /**
     * 一卡通余额
     */
    public static final String FUN_ONECARD_BALANCE_INFO = "getyktye";
    /**
     * 其它金额
     */
    public static final String FUN_OTHERAMOUNT = "getqtsr";



    // ------------------------------------------------无法定位的函数放在最后
    /**
     * OA命名空间
     */
    public final static String NAMESPACE_OA = "http://service.oa.com/";
    /**
     * 重置密码-->验证手机号
     */
    public static final String FUN_RETAKEPWD = "retakepwd";
    /**
     * 重置密码-->验证验证码
     */
    public static final String FUN_CHECKUSE = "checkUse";
    /**
     * 重置密码-->重置新密码
     */
    public static final String FUN_CHECKPASSWORD = "checkPassword";
    /**
     * 绑定邮箱-->绑定邮箱时获取验证码
     */
    public static final String FUN_EMAILBINDINGSYZM = "getEmailBindingsYzm";
    /**
     * 解除邮箱绑定-->解除邮箱绑定
     */
    public static final String FUN_CANCELBINDEMAIL = "cancelBindEmail";
    /**
     * 绑定邮箱-->绑定邮箱
     */
    public static final String FUN_BINDEMAIL = "bindEmail";
    /**
     * 绑定手机-->获取验证码
     */
    public static final String FUN_PHONEBINDINGSYZM = "getPhoneBindingsYzm";
    /**
     * 解除手机绑定-->获取验证码
     */
    public static final String FUN_PHONECANCELBINDINGSYZM = "getPhoneCancelBindingsYzm";
    /**
     * 解除安全绑定-->检测是否绑定邮箱或者手机号
     */
    public static final String FUN_CHECKBINDPHONEANDEMAIL = "checkBindPhoneAndEmail";
    /**
     * 解绑手机-->解绑手机
     */
    public static final String FUN_CANCELBINDPHONE = "cancelBindPhone";
    /**
     * 绑定手机-->绑定手机
     */
    public static final String FUN_BINDPHONE = "bindPhone";
    /**
     * 家长学校子模块
     */
    public static final String FUN_JZLOGIN = "JZLogin";

    // ---------------------------工资

    public static final String ENDPOINT_SALARY = "/zftal-mobile/webservice/sjzx/SalaryXMLService";

    /**
     * ENDPOINT_SALARY above spells the "/zftal-mobile/webservice/" prefix out literally instead of
     * building on HOST, as do the endpoints that follow, so they keep their value if HOST is
     * edited. Like most namespaces here, this one ends with a slash.
     */
    public static final String NAMESPACE_SALARY = "http://imp.service.xzmxInfromation.sjzx.com/";

    /**
     * The only operation name in the salary block, and no other constant in the class holds this
     * value.
     */
    public static final String FUN_SALARY = "getXZMXCX";

    // ===================================================离校 迎新 消息
    public static final String ENDPOINT_LX = "/zftal-mobile/webservice/xg/MobileLeaveSchoolXMLService";
    /**
     * One of five namespaces without a trailing slash; NAMESPACE_XG, NAMESPACE_YX,
     * NAMESPACE_NOTICELISTTYPE and NAMESPACE_BOOKCARD are the others. An XML namespace name is
     * matched as an exact string, so adding or dropping the slash would make it a different
     * namespace.
     */
    public static final String NAMESPACE_LX = "http://service.lx.xg.com";
    /**
     * FUN_NOTICELIST_LX, FUN_NOTICELIST_YX and FUN_NOTICELIST_XG all hold "getTzggDetail". A
     * request built from any of them differs from the others only by the endpoint and namespace
     * used with it.
     */
    public static final String FUN_NOTICELIST_LX = "getTzggDetail";

    /**
     * Lives under the same "/zftal-mobile/webservice/xg/" directory as ENDPOINT_LX and
     * ENDPOINT_XG, though each is a separate service path.
     */
    public static final String ENDPOINT_YX = "/zftal-mobile/webservice/xg/MobileYXXMLService";

    /**
     * Differs from NAMESPACE_LX only in the "yx" segment and, like it, has no trailing slash.
     */
    public static final String NAMESPACE_YX = "http://service.yx.xg.com";

    /**
     * Same value as FUN_NOTICELIST_LX; changing it here leaves that field as it is.
     */
    public static final String FUN_NOTICELIST_YX = "getTzggDetail";

    /**
     * Declared in the LX/YX group although named for XG; it is a third field holding
     * "getTzggDetail".
     */
    public static final String FUN_NOTICELIST_XG = "getTzggDetail";


    /**
     * Same path as ENDPOINT_MSGPUSH, and NAMESPASE_MESSAGE below matches NAMESPACE_MSGPUSH. The
     * message-list constants and the push-registration constants therefore name one service path
     * under two sets of fields, and a path change must update both sets.
     */
    public static final String ENDPOINT_MESSAGELIST = "/zftal-mobile/webservice/ts/MobilePushXMLService";

    /**
     * Same string as NAMESPACE_MSGPUSH, trailing slash included.
     */
    public static final String NAMESPASE_MESSAGE = "http://service.ts.com/";

    /**
     * Shares the push service group with FUN_MSGPUSH_REGISTRATION; the two are the only operation
     * names declared beside that path.
     */
    public static final String FUN_MESSAGE_MESSAGELIST = "GetPushMsg";


    /**
     * Points under a servlet segment of "/zftal-mobile" rather than under "webservice", and no
     * namespace or operation name is declared with it.
     */
    public static final String SERVLETURL = "/zftal-mobile/servlet/FileServlet";

    /**
     * First of the "backmh" paths; the schoolsights, introduce and news endpoints below share the
     * "/zftal-mobile/webservice/backmh/" directory.
     */
    public static final String ENDPOINT_RECOMMEND = "/zftal-mobile/webservice/backmh/HomeRecommendXMLService";

    /**
     * Writes "backMh" in mixed case where the endpoint path uses "backmh"; each string is used
     * exactly as written.
     */
    public static final String NAMESPACE_RECOMMEND = "http://service.recommend.backMh.com/";

    /**
     * Placed after the recommend namespace only by position; nothing in this class binds it to
     * ENDPOINT_RECOMMEND or to any other endpoint.
     */
    public static final String FUN_LX_NOTICELIST = "getLxtzggList";

    /**
     * A distinct operation name from FUN_LX_NOTICELIST rather than a variant of it, since the two
     * strings share only the "get" prefix and "TzggList" body pattern.
     */
    public static final String FUN_YX_NOTICELIST = "getYxTzggTeaList";


    /**
     * This constant and its _NEW sibling below hold different operation names ("…List" versus
     * "…Page"). Moving a caller from one to the other changes which remote operation is named, not
     * just a version marker.
     */
    public static final String FUN_HOMEPAGE_GETMHRECOMMENTLIST = "getMhRecommendList";

    public static final String FUN_HOMEPAGE_GETMHRECOMMENTLIST_NEW = "getMhRecommendPage";

    public static final String FUN_HOMEPAGE_GETMHRECOMMENT_INFO = "getRecommendInfo";

    /**
     * Shares the "backmh" directory with ENDPOINT_RECOMMEND but ends in its own service name.
     */
    public static final String ENDPOINT_SCHOOLSIGHTS = "/zftal-mobile/webservice/backmh/SchoolSightsXMLService";

    public static final String NAMESPACE_SCHOOLSIGHTS = "http://service.schoolsights.backMh.com/";

    public static final String FUN_SCHOOLSIGHTS_GETTYPESCHOOLSIGHTSPAGELIST = "getTypeSchoolSightsPageList";


    /**
     * Here _NEW appends "New" to the operation name, turning "getTypeSchoolSightsPageList" into
     * "getTypeSchoolSightsPageListNew". Both stay declared, so both names remain available.
     */
    public static final String FUN_SCHOOLSIGHTS_GETTYPESCHOOLSIGHTSPAGELIST_NEW = "getTypeSchoolSightsPageListNew";

    public static final String FUN_SCHOOLSIGHTS_GETALLSCHOOLTYPELIST = "getAllSchoolTypeList";

    public static final String ENDPOINT_INTRODUCE = "/zftal-mobile/webservice/backmh/SchoolIntroduceXmlService";

    public static final String NAMESPACE_INTRODUCE = "http://service.introduce.backMh.com/";

    /**
     * Its _NEW sibling below does not simply append "New": "getRootIntroduceTypeList" becomes
     * "getRootSchoolIntroduceTypeList". The suffix in a field name is therefore no guide to its
     * value.
     */
    public static final String FUN_INTRODUCE_GETROOTINTRODUCETYPELIST = "getRootIntroduceTypeList";


    public static final String FUN_INTRODUCE_GETROOTINTRODUCETYPELIST_NEW = "getRootSchoolIntroduceTypeList";

    public static final String FUN_INTRODUCE_GETCHILDINTRODUCETYPELIST = "getChildIntroduceTypeList";

    public static final String FUN_INTRODUCE_GETINTRODUCEBYTYPEID = "getIntroduceByTypeId";

    /**
     * Pairs with FUN_INTRODUCE_GETCHILDINTRODUCETYPELIST by field name, yet
     * "getSchoolIntroduceTitleList" shares no stem with "getChildIntroduceTypeList". Match a field
     * to its value by reading the string.
     */
    public static final String FUN_INTRODUCE_GETCHILDINTRODUCETYPELIST_NEW = "getSchoolIntroduceTitleList";

    /**
     * Same pattern as the field above: "getSchoolIntroduceById" is not "getIntroduceByTypeId" with
     * a suffix added.
     */
    public static final String FUN_INTRODUCE_GETINTRODUCEBYTYPEID_NEW = "getSchoolIntroduceById";

    /**
     * Its value is getChildIntroduceTypeList with "AddPid" appended, a separate operation name
     * from the one without it.
     */
    public static final String FUN_INTRODUCE_GETCHILDINTRODUCETYPELIST_AddPid = "getChildIntroduceTypeListAddPid";

    /**
     * Same path as ENDPOINT_GETNOTICELISTTABLETYPE declared below. Two namespaces sit beside this
     * path, NAMESPACE_MOBILEBACKMHNOTICELIST and NAMESPACE_NOTICELISTTYPE, and they are different
     * strings.
     */
    public static final String ENDPOINT_MOBILEBACKMHNOTICELIST = "/zftal-mobile/webservice/newBackMh/BackMhNoticeListTypeXMLService";

    /**
     * Despite the shared field name, a different path, under "zhInterface" rather than
     * "newBackMh", with its own namespace NAMESPACE_MOBILEBACKMHNOTICELIST1.
     */
    public static final String ENDPOINT_MOBILEBACKMHNOTICELIST1 = "/zftal-mobile/webservice/zhInterface/MobileInterfaceXMLService";

    /**
     * 获取公告分类表类型的webservice地址
     */
    public static final String ENDPOINT_GETNOTICELISTTABLETYPE = "/zftal-mobile/webservice/newBackMh/BackMhNoticeListTypeXMLService";


    public static final String NAMESPACE_MOBILEBACKMHNOTICELIST = "http://service.noticelisttype.newBackMh.com/";

    /**
     * Pairs with ENDPOINT_MOBILEBACKMHNOTICELIST1 by suffix and shares no host segment with the
     * namespace that lacks the suffix.
     */
    public static final String NAMESPACE_MOBILEBACKMHNOTICELIST1 = "http://service.oa.zhInterface.com/";

    /**
     * Differs from NAMESPACE_MOBILEBACKMHNOTICELIST in two places, an "impl." segment after the
     * scheme and no trailing slash, so the two cannot stand in for each other.
     */
    public static final String NAMESPACE_NOTICELISTTYPE = "http://impl.service.noticelisttype.newBackMh.com";

    public static final String FUN_MOBILEBACKMHNOTICELIST = "getMobileBackMhNewNoticeListType";

    /**
     * Same path as ENDPOINT_NEWMOBILE, and NAMESPACE_MOBILEBACKMHTAB matches NAMESPACE_NEWMOBILE.
     * FUN_MOBILEBACKMHTAB is thus grouped with the same path and namespace as the login constants,
     * kept as separate fields.
     */
    public static final String ENDPOINT_MOBILEBACKMHTAB = "/zftal-mobile/webservice/newmobile/MobileLoginXMLService";


    /**
     * Same string as NAMESPACE_NEWMOBILE, trailing slash included.
     */
    public static final String NAMESPACE_MOBILEBACKMHTAB = "http://service.login.newmobile.com/";

    public static final String FUN_MOBILEBACKMHTAB = "getNewsTab";



    // ---------------------------------新闻
    public static final String ENDPOINT_NEWS = "/zftal-mobile/webservice/backmh/NewsInformationXMLService";

    public static final String NAMESPACE_NEWS = "http://service.news.backMh.com/";

    public static final String FUN_NEWS_GETTYPEIDNEWSPAGELIST = "getTypeIdNewsPageList";

    /**
     * As in the schoolsights block, _NEW appends "New" to the base operation name;
     * FUN_NEWS_GETINDEXNEWSLISTXML_NEW below follows the same rule.
     */
    public static final String FUN_NEWS_GETTYPEIDNEWSPAGELIST_NEW = "getTypeIdNewsPageListNew";

    public static final String FUN_NEWSTYPE_GETALLNEWSTYPELIST = "getAllNewsTypeList";

    public static final String FUN_NEWS_GETNEWSINFOXML = "getNewsInfo";

    public static final String FUN_NEWS_GETINDEXNEWSLISTXML = "getIndexNewsList";


    public static final String FUN_NEWS_GETINDEXNEWSLISTXML_NEW = "getIndexNewsListNew";

    /**
     * 获取新闻列表
     */
    public static final String FUN_GETNEWSLIST = "getNewsList";

    /**
     * Under the "dsf" directory rather than "backmh", so it is a different service path from
     * ENDPOINT_NEWS despite the NEWS prefix in its name.
     */
    public static final String ENDPOINT_NEWS_ZJYGZ = "/zftal-mobile/webservice/dsf/DsfXMLService";

    /**
     * Shares the "service.news" segments with NAMESPACE_NEWS but ends in "dsf.com/", a distinct
     * string.
     */
    public static final String NAMESPACE_NEWS_ZJYGZ = "http://service.news.dsf.com/";

    /**
     * The only operation name in this block. Although the field ends in _NEW, no constant without
     * that suffix holds "getWsGetMultiInfos".
     */
    public static final String FUN_NEWS_GETWSGETMULTIINFOS_NEW = "getWsGetMultiInfos";




    // -----------------------------该处的最后添加，ios的所有功能放后面
    /**
     * 常用功能
     */
    public static final String FUN_COMMONFUNCTION = "Commonfunction";

    /**
     * 获取校图书馆
     */
    public static final String FUN_BOOKCARD = "jyxxb";
    /**
     * 图书借阅
     */
    public static final String ENDPOINT_BOOKCARD = "/zftal-mobile/webservice/sjzx/BookXMLService";

    /**
     * Has no trailing slash, unlike the other sjzx namespaces such as NAMESPACE_YKT,
     * NAMESPACE_SALARY and NAMESPACE_CLASSROOM_QUERY.
     */
    public static final String NAMESPACE_BOOKCARD = "http://imp.service.book.sjzx.com";

    /**
     * One of four FUN_COMMON fields. Its value capitalises "Function", whereas FUN_COMMONFUNCTION
     * holds "Commonfunction"; operation names keep their exact case.
     */
    public static final String FUN_COMMONBRUSHFUNCTION = "CommonBrushFunction";

    /**
     * Holds its own operation name, distinct from the other three FUN_COMMON values.
     */
    public static final String FUN_COMMONOTHERFUNCTION = "CommonOtherFunction";
    /**
     * 获取对应功能url
     */
    public static final String FUN_COMMONALLFUNCTION = "CommonAllFunction";

    /**
     * 获取用户的所有系统业务
     */
    public static final String FUN_GETALLXTYWBYUSER = "getALLXtYwByUser";


    /**
     * 空教室搜索的webservice接口
     */
    public static final String ENDPOINT_CLASSROOM_QUERY = "/zftal-mobile/webservice/sjzx/FreeClassroomXMLService";
    /**
     * 空教室查询的命名空间
     */
    public static final String NAMESPACE_CLASSROOM_QUERY = "http://imp.service.jsInfromation.sjzx.com/";
    /**
     * 查询空教室响应的函数名
     */
    public static final String FUN_CLASSROOM_QUERY = "getTeachingSiteIdle";
    /**
     * 查询可选空教室位置的函数
     */
    public static final String FUN_CLASSROOM_POSITION = "ICampus";

    /**
     * 查询可选空教室种类的函数
     */
    public static final String FUN_CLASSROOM_CATEGORY = "IClassroomCategory";
    /**
     * 查询调节时间的函数
     */
    public static final String FUN_CLASS_PERIODTIME_QUERY = "IClassPeriodTime";


    /**
     * 查找教学楼
     */
    public static final String FUN_CLASSROOM_ID_QUERY = "getjxlxx";

    /**
     * 手机APK下载地址
     */
    public static final String FUN_MOBILE_APK_DOWNLOAD_URL = "getMobileAPKDOWNURL";

    /**
     * 新版教务首页webapp配置信息
     */
    public static final String FUN_JW_GET_WABAPP_CONFIG_INFO = "GetJwWebAppConfigInfo";

    //================================webapp======================
    public static final String ENDPOINT_MOBILE_WEBAPP = "/zftal-mobile/webservice//webapp/MobileWebAppServiceConfigInfoXMLService";

    /**
     * The only namespace in the webapp block. FUN_JW_GET_WABAPP_CONFIG_INFO is declared above the
     * block, so this class does not pair it with this namespace.
     */
    public static final String NAMESPACE_MOBILE_WEBAPP = "http://service.webapp.com/";

    /**
     * Matches FUN_JW_GET_WABAPP_CONFIG_INFO in field name only. The values differ in prefix,
     * wording and the case of the first letter ("getOAMobileWebAppServiceConfigInfo" versus
     * "GetJwWebAppConfigInfo").
     */
    public static final String FUN_OA_GET_WABAPP_CONFIG_INFO = "getOAMobileWebAppServiceConfigInfo";

    //================================webapp======================

    //================================schedule===========================
    /**
     *新增日程
     */
    public static final String FUN_ADDSCHEDULE = "addSchedule";
    /**
     *查询日程
     */
    public static final String FUN_SCHEDULE_GETSCHEDULELIST = "getScheduleList";

    /**
     *查询日程详情
     */
    public static final String FUN_GETSCHEDULEINFO = "getScheduleInfo";

    /***
     * 删除日程
     */
    public static final String FUN_SCHEDULE_DELSCHEDULE = "deleteSchedule";

//====================邮箱相关函数======================

    /**
     * 邮箱webservice的地址
     */
    public static final String ENDPOINT_OA_EMAIL = "/zftal-mobile/webservice/oa/EmailInformationXMLService";

    /**
     * 获取邮件信息列表
     */
    public static final String FUN_EMAIL_GETMAILLISTBYTYPE = "getMailListByType";
    /**
     * 根据组织结构获取人员
     */
    public static final String FUN_EMAIL_GETDEPANDUSERBYDEPNUM = "getDepAndUserByDepNum";
    /**
     * 根据关键字获取人员
     */
    public static final String FUN_EMAIL_GETDEPANDUSERINFOFORSEARCH = "getDepAndUserInfoForSearch";
    /**
     * 获取文件大小的限制
     */
    public static final String FUN_EMAIL_GETFILEMODEL = "getFileModel";
    /**
     * 发送邮件到收件箱
     */
    public static final String FUN_EMAIL_SENDMAIL = "sendMail";
    /**
     * 保存草稿
     */
    public static final String FUN_EMAIL_SAVETODRAFT = "saveToDraft";
    /**
     * 查看邮件详情
     */
    public static final String FUN_EMAIL_GETMAILINFOBYID = "getMailInfoById";
    /**
     * 查看草稿详情
     */
    public static final String FUN_EMAIL_GETDRAFTINFOBYID = "getDraftInfoById";
    /**
     * 更新邮件状态
     */
    public static final String FUN_EMAIL_UPDATEMAILBYID = "updateMailByID";
    /**
     * 获取各部分邮件数量
     */
    public static final String FUN_EMAIL_GETNEWMAILCOUNT = "getNewMailCount";
    /**
     * 删除邮件
     */
    public static final String FUN_EMAIL_DELETEMAILBYID = "deleteMailByID";

    /**
     * 获取第一个内部联系人组织的信息
     */
    public static final String FUN_EMAIL_GETFIRSTDEPINFO = "getFirstDepInfo";
    /**
     * 邮件共享信息
     **/
    public static final String FUN_GETSHAREPERSON = "getSharePerson";

    //==========邮箱相关函数结束=============

    //====================通讯录===============
    /**
     * 获取通讯录列表
     */
    public static final String FUN_ADDRESS_GETADDRESSLIST = "getAddressList";
    /**
     * 获取通讯录详情
     */
    public static final String FUN_ADDRESS_GETADDRESSINFO = "getAddressInfo";

    //====================消息中心待办任务函数===============
    /**
     * 查看代办任务的主页信息
     **/
    public static final String FUN_GETTODOTASKLIST = "getTodoTaskList";
    /**
     * 查看办事任务的详情
     **/
    public static final String FUN_GETTODOTASKINFO = "getTableInfo";
    /**
     * 查看流程的主页信息
     **/
    public static final String FUN_GETFlOWINfO = "getFlowInfo";
    /**
     * 查看流程的详情
     **/
    public static final String FUN_EXCUTASKFORFLOW = "excuTaskForFlow";
    /**
     * step1查看是否存在角色
     **/
    public static final String FUN_BEFORESUBMITTODOTASK = "doSubmitBefore";
    /**
     * step2提交流程
     **/
    public static final String FUN_SUBMITTODOTASK = "doSubmitFlow";
    /**
     * 提交流程NEW
     **/
    public static final String FUN_SUBMITTODOTASK_NEW = "doSubmitFlowNew";
    /**
     * 查看退回前的任务列表
     **/
    public static final String FUN_DOBACKBEFORE = "getDoBackBefore";
    /**
     * 查看已办任务列表
     **/
    public static final String FUN_GETDONETASKLIST = "getDoneTaskList";
    /**
     * 退回流程
     **/
    public static final String FUN_DOBACKFLOW = "getdoBackFlow";
    /**
     * 待处理的文件个数
     **/
    public static final String FUN_GETSOLUTETASKLIST = "getSoluteTaskList";
    //============================消息中心待办任务函数结束============

    //====================会议相关函数===============
    /**
     * 查看会议的信息
     **/
    public static final String FUN_MEETING_GETCONFERENCEINFO = "getConferenceInfo";
    /**
     * 获取重要会议到广播信息接口
     **/
    public static final String FUN_MEETING_GETNEWCONFERENECLIST = "getNewConferenceList";
    //============================会议相关函数结束============
    //============================行政办公=============
    public static final String FUN_DIGITALARCHIVESPERSONNELLIST = "digitalArchivesPersonnelList";   // 数字化档案人员数量
    /**
     * Field name and value share no stem ("GETDEPARTMENTDATA" versus "digitalArchivesDpList"), so
     * trace calls by the value string.
     */
    public static final String FUN_GETDEPARTMENTDATA = "digitalArchivesDpList";  //数字化档案部门查看

    //============================行政办公=============

    // ------------------------- 网页功能相关函数start-----------------------
    public static final String FUN_RCGL = "getMobileRCGLURL";// 日程管理
    public static final String FUN_LDJH = "getMoblieLDJHURL";// 领导接待
    public static final String FUN_BSZN = "getMobileBSZNURL";// 办事指南
    public static final String FUN_ENROLLMENT = "getMoblieZSJZURL";// 招生简章
    public static final String FUN_WEB_JW_TTKSQ = "getMobileTTKSQURL";// 调停课申请
    public static final String FUN_WEB_JW_TTKSQTJ = "getMobileTTKSQTJURL";// 调停课申请统计
    public static final String FUN_WEB_JW_GZLTJ = "getMobileGZLTJ";// 工作量统计
    public static final String FUN_WEB_JW_XK = "getMoblieXKURL";// 选课系统
    public static final String FUN_WEB_JW_DJKSBM = "getMobileDJKSBMURL";//达计考试报名
    public static final String FUN_GETLDCYYJBLIST = "getLdcyyjbList";
    /**
     * Same value as FUN_NOTICE_LIST, declared as a separate field.
     */
    public static final String FUN_NOTICE_GETNOTICELIST = "getNoticeList";
    public static final String FUN_NOTICE_GETNOTICETYPE = "getNoticType";
    public static final String FUN_ZXGW = "getMoblieZXGWURL";// 中心官网
    /**
     * Last constant of the class. This web-page block declares no endpoint or namespace, so these
     * names stand alone here.
     */
    public static final String FUN_XYGX = "getMobileXYGXURL";// 校友关系
    // ------------------------------------网页功能相关函数end----------------------
}
