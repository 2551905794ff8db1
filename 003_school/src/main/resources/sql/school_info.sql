create table if not exists school_info (
    school_id   varchar(64) not null primary key comment '学校信息主键',
    school_name varchar(100) comment '学校名称'
) comment '学校信息';
